// Stand-in for Minecraft's GrowingPlantBlock: kelp, vines and other growing plants (none in the stand-in world).
package net.minecraft.world.level.block;
public abstract class GrowingPlantBlock extends Block {
	protected GrowingPlantBlock() { super(0f, PUSH_DESTROY, SoundType.GRASS); }
}
