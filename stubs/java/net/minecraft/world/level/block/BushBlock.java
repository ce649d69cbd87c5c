// Stand-in for Minecraft's BushBlock: small plants without collision.
package net.minecraft.world.level.block;
public class BushBlock extends Block {
	public BushBlock(boolean replaceable) { super(0f, PUSH_DESTROY | (replaceable ? REPLACEABLE : 0), SoundType.GRASS); }
}
