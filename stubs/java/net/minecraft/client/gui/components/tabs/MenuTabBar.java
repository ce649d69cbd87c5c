// Stand-in for Minecraft's tab navigation bar: a row of tab buttons across the top of a screen.
package net.minecraft.client.gui.components.tabs;

import java.util.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.client.gui.narration.*;
import net.minecraft.client.gui.navigation.*;

public class MenuTabBar implements GuiEventListener, NarratableEntry {
	private final TabManager tabManager;
	private final List<Tab> tabs;
	private final List<Button> buttons = new ArrayList<>();
	private int width;
	private MenuTabBar(TabManager tabManager, int width, List<Tab> tabs) {
		this.tabManager = tabManager;
		this.width = width;
		this.tabs = tabs;
		for (Tab tab : tabs) buttons.add(new TabButton(tab));
	}
	public static Builder builder(TabManager tabManager, int width) { return new Builder(tabManager, width, new ArrayList<>()); }
	public void selectTab(int index, boolean playSound) { tabManager.setCurrentTab(tabs.get(index), playSound); }
	public ScreenRectangle getRectangle() { return new ScreenRectangle(0, 0, width, 24); }
	public List<Tab> getTabs() { return tabs; }
	public List<Button> buttons() { return buttons; }
	public Tab currentTab() { return tabManager.getCurrentTab(); }
	public void arrangeElements(int width) {
		this.width = width;
		int w = Math.min(400, width) / Math.max(1, tabs.size());
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setX((width - w * tabs.size()) / 2 + i * w);
			buttons.get(i).setWidth(w);
		}
	}
	private class TabButton extends Button {
		private final Tab tab;
		private TabButton(Tab tab) {
			super(0, 24, tab.getTabTitle(), b -> tabManager.setCurrentTab(tab, true));
			this.tab = tab;
		}
		@Override public String describe() { return "tab " + super.describe() + (currentTab() == tab ? " (selected)" : ""); }
	}
	public record Builder(TabManager tabManager, int width, List<Tab> tabs) {
		public Builder addTab(Tab tab) { tabs.add(tab); return this; }
		public MenuTabBar build() { return new MenuTabBar(tabManager, width, List.copyOf(tabs)); }
	}
}
