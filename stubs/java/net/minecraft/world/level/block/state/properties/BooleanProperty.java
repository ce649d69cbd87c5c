// Stand-in for Minecraft's BooleanProperty: a true/false block state property.
package net.minecraft.world.level.block.state.properties;
import java.util.*;
public final class BooleanProperty extends Property<Boolean> {
	private static final List<Boolean> VALUES = List.of(false, true);
	private BooleanProperty(String name) { super(name); }
	public static BooleanProperty create(String name) { return new BooleanProperty(name); }
	@Override
	public List<Boolean> getPossibleValues() { return VALUES; }
}
