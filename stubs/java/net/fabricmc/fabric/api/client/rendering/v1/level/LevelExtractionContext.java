// Stand-in for Fabric's LevelExtractionContext: what a level-extraction listener may read and fill.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.LevelRenderState;

public record LevelExtractionContext(ClientLevel level, DeltaTracker deltaTracker, LevelRenderState levelState) {}
