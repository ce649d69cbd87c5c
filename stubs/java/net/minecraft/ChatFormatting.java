// Stand-in for Minecraft's ChatFormatting: legacy text colours (the ones used) and RESET.
package net.minecraft;

import java.util.*;
import org.jspecify.annotations.*;

public enum ChatFormatting {
	GRAY(0xAAAAAA), RED(0xFF5555), YELLOW(0xFFFF55), WHITE(0xFFFFFF), RESET(null);

	private final @Nullable Integer color;

	ChatFormatting(@Nullable Integer color) { this.color = color; }
	public @Nullable Integer getColor() { return color; }
	public boolean isColor() { return color != null; }
	public String getName() { return name().toLowerCase(Locale.ROOT); }
}
