// Stand-in for Minecraft's Font: text measured at a fixed 6 pixels per character, wrapped at word breaks.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.*;

public class Font {
	public List<FormattedCharSequence> split(Component text, int width) {
		int max = Math.max(1, width / 6);
		// Only the root style is kept, for every line; Minecraft's Font keeps each part's own
		// style.
		Style style = text.getStyle();
		List<FormattedCharSequence> lines = new ArrayList<>();
		for (String para : text.getString().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : para.split(" ")) {
				if (!line.isEmpty() && line.length() + 1 + word.length() > max) {
					lines.add(FormattedCharSequence.forward(line.toString(), style));
					line.setLength(0);
				}
				for (; word.length() > max; word = word.substring(max)) lines.add(FormattedCharSequence.forward(word.substring(0, max), style));
				line.append(line.isEmpty() ? "" : " ").append(word);
			}
			lines.add(FormattedCharSequence.forward(line.toString(), style));
		}
		return lines;
	}
	public static String plain(FormattedCharSequence text) {
		StringBuilder sb = new StringBuilder();
		text.accept((index, style, codePoint) -> sb.appendCodePoint(codePoint) != null);
		return sb.toString();
	}
}
