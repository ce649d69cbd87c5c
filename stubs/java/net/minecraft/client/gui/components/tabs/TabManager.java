// Stand-in for Minecraft's TabManager: the current tab; switching swaps the tab's widgets on the screen.
package net.minecraft.client.gui.components.tabs;

import java.util.function.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.navigation.*;
import org.jspecify.annotations.*;

public class TabManager {
	private final Consumer<AbstractWidget> addWidget, removeWidget;
	private @Nullable Tab currentTab;
	private @Nullable ScreenRectangle tabArea;
	public TabManager(Consumer<AbstractWidget> addWidget, Consumer<AbstractWidget> removeWidget) {
		this.addWidget = addWidget;
		this.removeWidget = removeWidget;
	}
	public @Nullable Tab getCurrentTab() { return currentTab; }
	public void setTabArea(ScreenRectangle area) {
		tabArea = area;
		if (currentTab != null) currentTab.doLayout(area);
	}
	/**
	 * playSound is ignored, unlike Minecraft, which plays the button click sound when it is true.
	 */
	public void setCurrentTab(Tab tab, boolean playSound) {
		if (tab == currentTab) return;
		if (currentTab != null) currentTab.visitChildren(removeWidget);
		currentTab = tab;
		tab.visitChildren(addWidget);
		if (tabArea != null) tab.doLayout(tabArea);
	}
}
