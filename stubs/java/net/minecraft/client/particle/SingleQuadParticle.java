// Stand-in for Minecraft's SingleQuadParticle: sprite, size, colour.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.texture.*;

/**
 * Keeps only sprite, size and colour, with no method that renders the quad, unlike Minecraft's
 * class.
 */
public abstract class SingleQuadParticle extends Particle {
	protected TextureAtlasSprite sprite;
	protected float quadSize = 0.2F * (random.nextFloat() * 0.5F + 0.5F), rCol = 1, gCol = 1, bCol = 1, alpha = 1;
	protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
		super(level, x, y, z);
		this.sprite = sprite;
	}
	protected abstract Layer getLayer();
	public float getQuadSize(float partialTick) { return quadSize; }
	public void pickSprite(SpriteSet sprites) { sprite = sprites.get(random); }
	public void setSpriteFromAge(SpriteSet sprites) { if (!removed) sprite = sprites.get(age, lifetime); }
	public void setColor(float r, float g, float b) { rCol = r; gCol = g; bCol = b; }
	public enum Layer { TRANSLUCENT, TERRAIN }
}
