// Stand-in for Brigadier's StringReader: a cursor over the command text.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.*;
import java.util.function.*;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) { this.string = string; }

	public String getString() { return string; }
	public int getCursor() { return cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public boolean canRead() { return cursor < string.length(); }
	public char peek() { return string.charAt(cursor); }
	public void skip() { cursor++; }

	/**
	 * Stops only at a space, unlike Brigadier, which stops at any character other than letters,
	 * digits and _-.+, and reads numbers from digits, '-' and '.' alone.
	 */
	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && peek() != ' ') cursor++;
		return string.substring(start, cursor);
	}

	private <T> T read(String kind, Function<String, T> parse) throws CommandSyntaxException {
		int start = cursor;
		String s = readUnquotedString();
		if (s.isEmpty()) throw new CommandSyntaxException("Expected " + kind, this);
		try {
			return parse.apply(s);
		} catch (RuntimeException e) {
			cursor = start;
			throw new CommandSyntaxException(kind.equals("bool") ? "Invalid bool, expected true or false but found '" + s + "'" : "Invalid " + kind + " '" + s + "'", this);
		}
	}

	public int readInt() throws CommandSyntaxException { return read("integer", Integer::parseInt); }
	public double readDouble() throws CommandSyntaxException { return read("double", Double::parseDouble); }

	public boolean readBoolean() throws CommandSyntaxException {
		return read("bool", s -> switch (s) { case "true" -> true; case "false" -> false; default -> throw new IllegalArgumentException(); });
	}
}
