// Stand-in for Fabric's LevelExtractionContext: what a level-extraction listener may read and fill.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.state.level.*;

public record LevelExtractionContext(ClientLevel level, DeltaTracker deltaTracker, LevelRenderState levelState) {}
