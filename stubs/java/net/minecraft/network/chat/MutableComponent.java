// Stand-in for Minecraft's MutableComponent: a Component that can be styled and appended to.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;

public class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	public MutableComponent(ComponentContents contents) { this.contents = contents; }
	public ComponentContents getContents() { return contents; }
	public List<Component> getSiblings() { return siblings; }
	public Style getStyle() { return style; }
	public MutableComponent setStyle(Style style) { this.style = style; return this; }
	public MutableComponent append(Component component) { siblings.add(component); return this; }
	public MutableComponent append(String text) { return append(Component.literal(text)); }

	/**
	 * Only colour formats and RESET change the style here; bold, italic and the like are dropped,
	 * unlike the game.
	 */
	public MutableComponent withStyle(ChatFormatting... formats) {
		for (ChatFormatting f : formats) style = style.applyFormat(f);
		return this;
	}

	public MutableComponent withColor(TextColor color) { return setStyle(style.withColor(color)); }
	public String toString() { return getString(); }
}
