// Stand-in for Minecraft's GridLayoutTab: a tab whose widgets sit in a grid placed in the tab area.
package net.minecraft.client.gui.components.tabs;

import java.util.function.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.layouts.*;
import net.minecraft.client.gui.navigation.*;
import net.minecraft.network.chat.*;

public class GridLayoutTab implements Tab {
	private final Component title;
	protected final GridLayout layout = new GridLayout();
	public GridLayoutTab(Component title) { this.title = title; }
	@Override public Component getTabTitle() { return title; }
	@Override public void visitChildren(Consumer<AbstractWidget> consumer) { layout.visitWidgets(consumer); }
	@Override
	public void doLayout(ScreenRectangle area) {
		layout.setX(area.left() + (area.width() - layout.getWidth()) / 2);
		layout.setY(area.top() + (area.height() - layout.getHeight()) / 6);
	}
}
