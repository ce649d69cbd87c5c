// Stand-in for Minecraft's LayoutElement: a widget or layout that can be placed; placing a layout arranges its children.
package net.minecraft.client.gui.layouts;

import java.util.function.*;
import net.minecraft.client.gui.components.*;

public interface LayoutElement {
	void setX(int x);
	void setY(int y);
	int getWidth();
	int getHeight();
	void visitWidgets(Consumer<AbstractWidget> consumer);
}
