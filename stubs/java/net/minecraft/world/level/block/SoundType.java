// Stand-in for Minecraft's SoundType: the sounds of a block kind (only the hit sound is used).
package net.minecraft.world.level.block;
import net.minecraft.sounds.*;
public class SoundType {
	public static final SoundType STONE = new SoundType(SoundEvents.STONE_HIT);
	public static final SoundType GRASS = new SoundType(SoundEvents.GRASS_HIT);
	public static final SoundType GRAVEL = new SoundType(SoundEvents.GRAVEL_HIT);
	public static final SoundType SAND = new SoundType(SoundEvents.SAND_HIT);
	public static final SoundType WOOD = new SoundType(SoundEvents.WOOD_HIT);
	private final SoundEvent hitSound;
	public SoundType(SoundEvent hitSound) { this.hitSound = hitSound; }
	public SoundEvent getHitSound() { return this.hitSound; }
}
