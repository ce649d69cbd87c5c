// Stand-in for Cardinal Components' ComponentRegistry: component keys by id; an id must be declared in a fabric.mod.json.
package org.ladysnake.cca.api.v3.component;

import com.google.gson.*;
import net.minecraft.resources.*;
import org.ladysnake.cca.api.v8.component.*;
import java.util.*;
import net.fabricmc.loader.api.*;

public final class ComponentRegistry {
	private static final Map<Identifier, ComponentKey<?>> KEYS = new HashMap<>();

	@SuppressWarnings("unchecked")
	public static synchronized <C extends CardinalComponent> ComponentKey<C> getOrCreate(Identifier id, Class<C> componentClass) {
		// componentClass is ignored here, so reusing an id with another class returns the same
		// key, which the library rejects.
		return (ComponentKey<C>) KEYS.computeIfAbsent(id, k -> {
			for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
				JsonElement ids = mod.getMetadata().customJson("cardinal-components");
				if (ids != null && ids.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(id.toString()))) return new ComponentKey<>(id);
			}
			throw new IllegalStateException("Component " + id + " is not declared in the \"cardinal-components\" custom value of a fabric.mod.json");
		});
	}
}
