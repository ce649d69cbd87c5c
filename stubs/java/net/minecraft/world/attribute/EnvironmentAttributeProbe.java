// Stand-in for Minecraft's EnvironmentAttributeProbe: reads attribute values at a camera's position.
package net.minecraft.world.attribute;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
public class EnvironmentAttributeProbe {
	private Level level;
	private Vec3 pos;
	public void tick(Level level, Vec3 pos) {
		this.level = level;
		this.pos = pos;
	}
	public <V> V getValue(EnvironmentAttribute<V> attribute, float partialTick) {
		return this.level == null ? attribute.defaultValue() : this.level.environmentAttributes().getValue(attribute, this.pos);
	}
}
