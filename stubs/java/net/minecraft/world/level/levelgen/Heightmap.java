// Stand-in for Minecraft's Heightmap: the heightmap kinds and which block states each one counts.
package net.minecraft.world.level.levelgen;
import java.util.function.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.state.*;
public class Heightmap {
	public enum Types {
		WORLD_SURFACE(s -> !s.isAir()),
		MOTION_BLOCKING_NO_LEAVES(s -> (s.blocksMotion() || !s.getFluidState().isEmpty()) && !s.is(BlockTags.LEAVES));
		private final Predicate<BlockState> isOpaque;
		Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }
		public Predicate<BlockState> isOpaque() { return this.isOpaque; }
	}
}
