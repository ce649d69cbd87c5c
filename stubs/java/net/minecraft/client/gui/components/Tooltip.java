// Stand-in for Minecraft's Tooltip: the text shown when a widget is hovered.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;

public class Tooltip {
	final Component message;
	private Tooltip(Component message) { this.message = message; }
	public static Tooltip create(Component message) { return new Tooltip(message); }
}
