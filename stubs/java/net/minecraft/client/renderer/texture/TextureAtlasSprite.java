// Stand-in for Minecraft's TextureAtlasSprite: a named sprite of an atlas (spanning the whole atlas here).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.*;

public record TextureAtlasSprite(Identifier atlasLocation, Identifier contents) {
	public float getU(float u) { return u; }
	public float getV(float v) { return v; }
}
