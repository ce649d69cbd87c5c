// Stand-in for Brigadier's DoubleArgumentType: a double within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;

public class DoubleArgumentType implements ArgumentType<Double> {
	private final double minimum, maximum;

	private DoubleArgumentType(double minimum, double maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public static DoubleArgumentType doubleArg(double min, double max) { return new DoubleArgumentType(min, max); }

	public double getMinimum() { return minimum; }
	public double getMaximum() { return maximum; }

	public Double parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		double v = reader.readDouble();
		if (v >= minimum && v <= maximum) return v;
		reader.setCursor(start);
		throw new CommandSyntaxException("Double must not be " + (v < minimum ? "less than " + minimum : "more than " + maximum) + ", found " + v, reader);
	}
}
