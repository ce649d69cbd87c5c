// Stand-in for Minecraft's RenderType: a named pipeline with its texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.*;

public record RenderType(String name, Identifier texture) {}
