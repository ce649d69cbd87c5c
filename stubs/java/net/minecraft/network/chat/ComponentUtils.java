// Stand-in for Minecraft's ComponentUtils: whether a translatable text has a translation.
package net.minecraft.network.chat;

import net.minecraft.locale.*;
import net.minecraft.network.chat.contents.*;
import org.jspecify.annotations.*;

public final class ComponentUtils {
	public static boolean isTranslationResolvable(@Nullable Component component) {
		if (component != null && component.getContents() instanceof TranslatableContents t)
			return t.getFallback() != null || Language.getInstance().has(t.getKey());
		return true;
	}
}
