// Stand-in for Minecraft's TranslatableContents: a language key formatted with arguments (%s, %1$s, %%).
package net.minecraft.network.chat.contents;

import java.util.regex.*;
import net.minecraft.locale.*;
import org.jspecify.annotations.*;
import net.minecraft.network.chat.*;

public final class TranslatableContents implements ComponentContents {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
	private final String key;
	private final @Nullable String fallback;
	private final Object[] args;

	public TranslatableContents(String key, @Nullable String fallback, Object[] args) {
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	public String getKey() { return key; }
	public @Nullable String getFallback() { return fallback; }
	public Object[] getArgs() { return args; }

	public String text() {
		Language language = Language.getInstance();
		String format = fallback == null ? language.getOrDefault(key) : language.getOrDefault(key, fallback);
		StringBuilder sb = new StringBuilder();
		Matcher m = FORMAT.matcher(format);
		int last = 0, next = 0;
		while (m.find()) {
			sb.append(format, last, m.start());
			last = m.end();
			if (m.group(2).equals("%")) {
				sb.append('%');
			} else if (m.group(2).equals("s")) {
				int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
				// An index out of range keeps the specifier's text here; the game instead fails
				// the format and shows the whole untranslated pattern.
				Object arg = i >= 0 && i < args.length ? args[i] : m.group();
				sb.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
			} else {
				sb.append(m.group());
			}
		}
		return sb.append(format.substring(last)).toString();
	}
}
