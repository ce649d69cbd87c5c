// Stand-in for Minecraft's Style: a component's text colour (other formats are not kept).
package net.minecraft.network.chat;

import net.minecraft.*;
import org.jspecify.annotations.*;

public record Style(@Nullable TextColor getColor) {
	public static final Style EMPTY = new Style(null);

	public Style withColor(@Nullable TextColor color) { return new Style(color); }
	public Style withColor(ChatFormatting format) { return withColor(TextColor.fromLegacyFormat(format)); }
	public Style applyFormat(ChatFormatting format) { return format.isColor() ? withColor(format) : format == ChatFormatting.RESET ? EMPTY : this; }
}
