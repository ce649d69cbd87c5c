// Stand-in for Minecraft's TextColor: an RGB text colour, named when it is a legacy format colour.
package net.minecraft.network.chat;

import net.minecraft.*;
import org.jspecify.annotations.*;

public final class TextColor {
	public static final TextColor RED = fromLegacyFormat(ChatFormatting.RED);
	private final int value;
	private final @Nullable String name;

	private TextColor(int value, @Nullable String name) { this.value = value & 0xFFFFFF; this.name = name; }
	public static TextColor fromRgb(int rgb) { return new TextColor(rgb, null); }

	/**
	 * Makes a new instance per call, unlike Minecraft's cached one per format; compare with
	 * equals.
	 */
	public static @Nullable TextColor fromLegacyFormat(ChatFormatting format) {
		return format.isColor() ? new TextColor(format.getColor(), format.getName()) : null;
	}
	public int getValue() { return value; }
	public String serialize() { return name != null ? name : String.format("#%06X", value); }
	public boolean equals(Object o) { return o instanceof TextColor c && c.value == value && java.util.Objects.equals(c.name, name); }
	public int hashCode() { return value; }
	public String toString() { return serialize(); }
}
