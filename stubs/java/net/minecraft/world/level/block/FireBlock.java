// Stand-in for Minecraft's FireBlock: ordinary fire.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.properties.*;
public class FireBlock extends BaseFireBlock {
	public static final BooleanProperty UP = BlockStateProperties.UP;
	public FireBlock() { super(UP); }
}
