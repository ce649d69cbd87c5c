// Stand-in for Cardinal Components' LevelComponentFactoryRegistry: the factories that make each level's components.
package org.ladysnake.cca.api.v8.level;

import java.util.*;
import net.minecraft.world.level.*;
import org.ladysnake.cca.api.v8.component.*;
import org.ladysnake.cca.api.v3.component.*;

public final class LevelComponentFactoryRegistry {
	public static final Map<ComponentKey<?>, ComponentFactory<Level, ? extends CardinalComponent>> FACTORIES = new LinkedHashMap<>();

	public <C extends CardinalComponent> void register(ComponentKey<C> key, ComponentFactory<Level, ? extends C> factory) {
		if (FACTORIES.putIfAbsent(key, factory) != null) throw new IllegalStateException("Duplicate level component factory for " + key.getId());
	}
}
