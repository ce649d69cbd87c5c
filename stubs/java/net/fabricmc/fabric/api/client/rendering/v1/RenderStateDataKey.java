// Stand-in for Fabric's RenderStateDataKey: a key for extra render-state data, holding each state's value.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import java.util.function.*;

public final class RenderStateDataKey<T> {
	final Map<Object, T> values = new WeakHashMap<>();
	public static <T> RenderStateDataKey<T> create(Supplier<String> name) { return new RenderStateDataKey<>(); }
}
