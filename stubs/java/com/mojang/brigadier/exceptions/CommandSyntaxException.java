// Stand-in for Brigadier's CommandSyntaxException: a command error with the "<--[HERE]" context Minecraft shows.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;

public class CommandSyntaxException extends Exception {
	public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
	private final String message, input;
	private final int cursor;

	public CommandSyntaxException(String message) { this(message, null); }

	public CommandSyntaxException(String message, StringReader reader) {
		super(message, null, false, false);
		this.message = message;
		this.input = reader == null ? null : reader.getString();
		this.cursor = reader == null ? -1 : reader.getCursor();
	}

	public String getRawMessage() { return message; }

	public String getContext() {
		if (input == null) return null;
		int c = Math.min(input.length(), cursor);
		// This keeps the text after the cursor too; Brigadier's context ends at the cursor before
		// <--[HERE].
		return (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10)) + "<--[HERE]";
	}

	public String getMessage() { return input == null ? message : message + "\n" + getContext(); }
}
