// Stand-in for Minecraft's EnvironmentAttributeMap: attributes mapped to a modifier with its argument.
package net.minecraft.world.attribute;
import java.util.*;
public final class EnvironmentAttributeMap {
	private final Map<EnvironmentAttribute<?>, Entry<?, ?>> entries;
	private EnvironmentAttributeMap(Map<EnvironmentAttribute<?>, Entry<?, ?>> entries) { this.entries = entries; }
	public static Builder builder() { return new Builder(); }
	public Set<EnvironmentAttribute<?>> keySet() { return this.entries.keySet(); }
	@SuppressWarnings("unchecked")
	public <V> Entry<V, ?> get(EnvironmentAttribute<V> attribute) { return (Entry<V, ?>) this.entries.get(attribute); }
	public record Entry<V, A>(A argument, AttributeModifier<V, A> modifier) {
		public V applyModifier(V subject) { return this.modifier.apply(subject, this.argument); }
	}
	public static class Builder {
		private final Map<EnvironmentAttribute<?>, Entry<?, ?>> entries = new LinkedHashMap<>();
		public <V> Builder set(EnvironmentAttribute<V> attribute, V value) { return this.modify(attribute, AttributeModifier.override(), value); }
		public <V, A> Builder modify(EnvironmentAttribute<V> attribute, AttributeModifier<V, A> modifier, A argument) {
			this.entries.put(attribute, new Entry<>(argument, modifier));
			return this;
		}
		public EnvironmentAttributeMap build() { return new EnvironmentAttributeMap(Map.copyOf(this.entries)); }
	}
}
