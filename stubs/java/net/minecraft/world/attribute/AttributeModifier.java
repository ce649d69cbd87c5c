// Stand-in for Minecraft's AttributeModifier: changes an attribute value by an argument.
package net.minecraft.world.attribute;
@FunctionalInterface
public interface AttributeModifier<S, A> {
	S apply(S subject, A argument);
	static <V> AttributeModifier<V, V> override() {
		return (subject, argument) -> argument;
	}
}
