// Stand-in for Minecraft's Particle: a moving point with a lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.util.*;

public abstract class Particle {
	protected final ClientLevel level;
	protected final RandomSource random;
	protected double xo, yo, zo, x, y, z, xd, yd, zd;
	protected boolean removed;
	protected int age, lifetime;
	protected float gravity, friction = 0.98F;
	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		random = level.getRandom();
		xo = this.x = x; yo = this.y = y; zo = this.z = z;
		lifetime = (int) (4 / (random.nextFloat() * 0.9F + 0.1F));
	}
	public void tick() {
		xo = x; yo = y; zo = z;
		if (age++ >= lifetime) { remove(); return; }
		yd -= 0.04 * gravity;
		// Sets the position directly, so particles pass through blocks, unlike Minecraft's
		// Particle, whose move() stops at block collisions.
		setPos(x + xd, y + yd, z + zd);
		xd *= friction; yd *= friction; zd *= friction;
	}
	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public void remove() { removed = true; }
	public boolean isAlive() { return !removed; }
}
