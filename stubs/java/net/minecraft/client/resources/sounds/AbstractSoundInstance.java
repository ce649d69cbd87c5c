// Stand-in for Minecraft's AbstractSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.sounds.*;

public abstract class AbstractSoundInstance implements SoundInstance {
	protected final Identifier identifier;
	protected float volume = 1, pitch = 1;
	protected double x, y, z;
	/**
	 * Drops source and random, which Minecraft's class keeps.
	 */
	protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) { identifier = sound.location(); }
	public Identifier getIdentifier() { return identifier; }
}
