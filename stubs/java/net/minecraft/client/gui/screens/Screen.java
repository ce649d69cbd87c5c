// Stand-in for Minecraft's Screen: a titled screen that builds its widgets once and lays them out for the window.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.network.chat.*;
import org.jspecify.annotations.*;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<GuiEventListener> children = new ArrayList<>();
	private boolean initialized;
	protected Screen(Component title) { this.title = title; }
	public Component getTitle() { return title; }
	public List<GuiEventListener> children() { return children; }
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		if (initialized) repositionElements();
		else {
			initialized = true;
			init();
		}
	}
	protected void init() {}
	protected void repositionElements() { children.clear(); init(); }
	protected <T extends GuiEventListener> T addRenderableWidget(T widget) { children.add(widget); return widget; }
	protected void removeWidget(GuiEventListener widget) { children.remove(widget); }
	/**
	 * Focus is not tracked here, unlike Minecraft's screen, which records the focused child.
	 */
	public void setFocused(@Nullable GuiEventListener focused) {}
	public void onClose() { minecraft.gui.setScreen(null); }
}
