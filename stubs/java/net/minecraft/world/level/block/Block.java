// Stand-in for Minecraft's Block: a registered block kind with its states and behaviour flags.
package net.minecraft.world.level.block;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
public class Block {
	public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_ALL = 3;
	public static final IdMapper<BlockState> BLOCK_STATE_REGISTRY = new IdMapper<>();
	public static final int SOLID = 1, REPLACEABLE = 2, AIR = 4, PUSH_DESTROY = 8, PUSH_BLOCK = 16;
	private final float explosionResistance;
	public final int flags;
	private final SoundType soundType;
	private final List<Property<?>> properties;
	private final List<BlockState> states = new ArrayList<>();
	private Holder<Block> holder;
	public Block(float explosionResistance, int flags, SoundType soundType, Property<?>... properties) {
		this.explosionResistance = explosionResistance; this.flags = flags; this.soundType = soundType;
		this.properties = List.of(properties);
		this.addStates(0, new LinkedHashMap<>());
	}
	private void addStates(int index, Map<Property<?>, Comparable<?>> values) {
		if (index == properties.size()) {
			BlockState state = new BlockState(this, Map.copyOf(values));
			states.add(state);
			BLOCK_STATE_REGISTRY.add(state);
			return;
		}
		Property<?> property = properties.get(index);
		for (Comparable<?> value : property.getPossibleValues()) {
			values.put(property, value);
			addStates(index + 1, values);
		}
	}
	/**
	 * The first state, with every property at its first possible value (false for booleans),
	 * unlike Minecraft, whose blocks pick their default state.
	 */
	public BlockState defaultBlockState() { return states.get(0); }
	public List<BlockState> getPossibleStates() { return states; }
	public float getExplosionResistance() { return explosionResistance; }
	public SoundType getSoundType(BlockState state) { return soundType; }
	public Holder<Block> builtInRegistryHolder() {
		if (holder == null) holder = BuiltInRegistries.BLOCK.wrapAsHolder(this);
		return holder;
	}
}
