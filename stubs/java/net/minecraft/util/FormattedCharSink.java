// Stand-in for Minecraft's FormattedCharSink: receives styled code points.
package net.minecraft.util;

import net.minecraft.network.chat.*;

@FunctionalInterface
public interface FormattedCharSink {
	boolean accept(int index, Style style, int codePoint);
}
