// Stand-in for Minecraft's Component: chat/GUI text made of contents, a style and siblings.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.network.chat.contents.*;
import net.minecraft.util.*;
import org.jspecify.annotations.*;

public interface Component {
	ComponentContents getContents();
	List<Component> getSiblings();
	Style getStyle();

	default String getString() {
		StringBuilder sb = new StringBuilder(getContents().text());
		for (Component sibling : getSiblings()) sb.append(sibling.getString());
		return sb.toString();
	}

	default MutableComponent plainCopy() { return new MutableComponent(getContents()); }

	default MutableComponent copy() {
		MutableComponent copy = plainCopy().setStyle(getStyle());
		getSiblings().forEach(copy::append);
		return copy;
	}

	default FormattedCharSequence getVisualOrderText() { return getVisualOrderText(Style.EMPTY); }

	/**
	 * Inherits only the colour from the parent and skips the bidirectional reordering the game
	 * does through Language.
	 */
	private FormattedCharSequence getVisualOrderText(Style parent) {
		Style style = getStyle().getColor() == null ? parent : getStyle();
		List<FormattedCharSequence> parts = new ArrayList<>();
		parts.add(FormattedCharSequence.forward(getContents().text(), style));
		for (Component sibling : getSiblings()) parts.add(sibling.getVisualOrderText(style));
		return FormattedCharSequence.composite(parts);
	}

	static MutableComponent literal(String text) { return new MutableComponent(new PlainTextContents(text)); }
	static MutableComponent empty() { return literal(""); }
	static MutableComponent translatable(String key) { return translatableWithFallback(key, null); }
	static MutableComponent translatable(String key, Object... args) { return translatableWithFallback(key, null, args); }

	static MutableComponent translatableWithFallback(String key, @Nullable String fallback, Object... args) {
		return new MutableComponent(new TranslatableContents(key, fallback, args));
	}
}
