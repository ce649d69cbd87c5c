// Stand-in for Minecraft's Util: description ids.
package net.minecraft.util;

import net.minecraft.resources.*;
import org.jspecify.annotations.*;

public final class Util {
	public static String makeDescriptionId(String type, @Nullable Identifier id) {
		return id == null ? type + ".unregistered_sadface" : id.toLanguageKey(type);
	}
}
