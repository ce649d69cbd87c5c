// Stand-in for Cardinal Components' ComponentContainer: one level's components, made from the registered level factories.
package org.ladysnake.cca.api.v3.component;

import java.util.*;
import net.minecraft.world.level.*;
import org.ladysnake.cca.api.v8.component.*;
import org.ladysnake.cca.api.v8.level.*;
import net.minecraft.world.level.storage.*;
import org.ladysnake.cca.api.v3.component.tick.*;

public final class ComponentContainer {
	private final Map<ComponentKey<?>, CardinalComponent> components = new LinkedHashMap<>();

	public static ComponentContainer create(ComponentProvider provider) {
		ComponentContainer container = new ComponentContainer();
		// Every provider is cast to Level and given all level factories, while the library also
		// builds containers for other provider kinds.
		LevelComponentFactoryRegistry.FACTORIES.forEach((key, factory) -> container.components.put(key, factory.createComponent((Level) provider)));
		return container;
	}

	@SuppressWarnings("unchecked")
	public <C extends CardinalComponent> C get(ComponentKey<C> key) { return (C) components.get(key); }

	public Set<ComponentKey<?>> keys() { return components.keySet(); }

	public void tickServerComponents() {
		for (CardinalComponent c : components.values()) if (c instanceof ServerTickingComponent t) t.serverTick();
	}

	public void tickClientComponents() {
		for (CardinalComponent c : components.values()) if (c instanceof ClientTickingComponent t) t.clientTick();
	}

	public void writeData(ValueOutput output) { components.forEach((key, c) -> c.writeData(output.child(key.getId().toString()))); }

	public void readData(ValueInput input) { components.forEach((key, c) -> input.child(key.getId().toString()).ifPresent(c::readData)); }
}
