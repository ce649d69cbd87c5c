// Stand-in for Minecraft's Gui: holds the open screen, prints it when it opens or changes, and takes @click/@slide input.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.client.gui.components.tabs.*;
import org.jspecify.annotations.*;
import standin.host.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;

public class Gui {
	private final Minecraft minecraft;
	private @Nullable Screen screen;
	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
		Bridge.clientInput = this::input;
	}
	public @Nullable Screen screen() { return screen; }
	public void setScreen(@Nullable Screen screen) {
		this.screen = screen;
		// Screens here always initialise at a fixed 427 by 240 size, while Minecraft sizes them
		// from the window's GUI-scaled dimensions.
		if (screen != null) screen.init(minecraft, 427, 240);
		print();
	}
	private void print() {
		System.out.println(screen == null ? "[screen closed]" : "[screen] " + screen.getTitle().getString() + (screen instanceof ConfirmScreen c ? "\n  " + c.getMessage().getString() : ""));
		if (screen != null) widgets(true);
	}
	private List<AbstractWidget> widgets(boolean print) {
		List<AbstractWidget> all = new ArrayList<>();
		Set<GuiEventListener> tabbed = new HashSet<>();
		for (GuiEventListener child : screen.children()) {
			if (child instanceof MenuTabBar bar) {
				bar.buttons().forEach(b -> add(all, print, "", b));
				if (bar.currentTab() != null) bar.currentTab().visitChildren(w -> {
					tabbed.add(w);
					flatten(all, print, w);
				});
			} else if (!tabbed.contains(child)) flatten(all, print, child);
		}
		return all;
	}
	private static void flatten(List<AbstractWidget> all, boolean print, GuiEventListener child) {
		if (child instanceof ContainerObjectSelectionList<?> list) {
			for (ContainerObjectSelectionList.Entry<?> entry : list.children()) {
				GuiGraphicsExtractor g = new GuiGraphicsExtractor();
				entry.extractContent(g, -1, -1, false, 0);
				for (GuiEventListener w : entry.children()) if (w instanceof AbstractWidget widget) add(all, print, String.join(" ", g.texts) + ": ", widget);
			}
		} else if (child instanceof AbstractWidget widget) add(all, print, "", widget);
	}
	private static void add(List<AbstractWidget> all, boolean print, String label, AbstractWidget widget) {
		all.add(widget);
		if (print) System.out.printf("%3d %s%s%n", all.size(), label, widget.describe());
	}
	private boolean input(String line) {
		String[] args = line.trim().split("\\s+");
		boolean slide = args[0].equals("@slide");
		if (!slide && !args[0].equals("@click")) return false;
		Screen before = screen;
		List<AbstractWidget> widgets = screen == null ? List.of() : widgets(false);
		int n = args.length > 1 && args[1].matches("\\d{1,6}") ? Integer.parseInt(args[1]) : 0;
		AbstractWidget widget = n >= 1 && n <= widgets.size() ? widgets.get(n - 1) : null;
		String error = screen == null ? "No screen is open" : widget == null ? "No widget " + n + " (1-" + widgets.size() + ")"
			: !widget.active ? "Widget " + n + " is inactive" : !slide ? null : !(widget instanceof AbstractSliderButton) ? "Widget " + n + " is not a slider"
			: args.length < 3 || !args[2].matches("-?\\d+(\\.\\d+)?") ? "Usage: @slide N VALUE" : null;
		if (error != null) System.out.println(error);
		else if (slide) ((AbstractSliderButton) widget).slideTo(Double.parseDouble(args[2]));
		else widget.onClick();
		if (error == null && screen == before) print();
		return true;
	}
}
