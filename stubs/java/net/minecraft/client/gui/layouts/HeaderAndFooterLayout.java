// Stand-in for Minecraft's HeaderAndFooterLayout: a header band and a footer band of a screen, contents between.
package net.minecraft.client.gui.layouts;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;

public class HeaderAndFooterLayout {
	private final Screen screen;
	private final List<LayoutElement> header = new ArrayList<>(), footer = new ArrayList<>();
	private int headerHeight = 33, footerHeight = 33;
	public HeaderAndFooterLayout(Screen screen) { this.screen = screen; }
	public <T extends LayoutElement> T addToHeader(T element) { header.add(element); return element; }
	public <T extends LayoutElement> T addToFooter(T element) { footer.add(element); return element; }
	public int getHeaderHeight() { return headerHeight; }
	public void setHeaderHeight(int height) { headerHeight = height; }
	public int getFooterHeight() { return footerHeight; }
	public int getContentHeight() { return screen.height - headerHeight - footerHeight; }
	public void arrangeElements() {
		header.forEach(e -> center(e, 0, headerHeight));
		footer.forEach(e -> center(e, screen.height - footerHeight, footerHeight));
	}
	private void center(LayoutElement e, int top, int height) {
		e.setX((screen.width - e.getWidth()) / 2);
		e.setY(top + (height - e.getHeight()) / 2);
	}
	public void visitWidgets(Consumer<AbstractWidget> consumer) {
		header.forEach(e -> e.visitWidgets(consumer));
		footer.forEach(e -> e.visitWidgets(consumer));
	}
}
