// Stand-in for Minecraft's EnvironmentAttribute: a named environment value with its type and default.
package net.minecraft.world.attribute;
public record EnvironmentAttribute<V>(String name, AttributeType<V> type, V defaultValue) {
}
