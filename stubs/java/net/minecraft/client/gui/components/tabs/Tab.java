// Stand-in for Minecraft's Tab: one page of a tabbed screen.
package net.minecraft.client.gui.components.tabs;

import java.util.function.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.navigation.*;
import net.minecraft.network.chat.*;

public interface Tab {
	Component getTabTitle();
	void visitChildren(Consumer<AbstractWidget> consumer);
	void doLayout(ScreenRectangle rectangle);
}
