// Stand-in for Minecraft's LinearLayout: children in a row or column with spacing.
package net.minecraft.client.gui.layouts;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.components.*;

public class LinearLayout implements LayoutElement {
	private final boolean vertical;
	private final List<LayoutElement> children = new ArrayList<>();
	private final LayoutSettings settings = new LayoutSettings();
	private int x, y, spacing;
	private LinearLayout(boolean vertical) { this.vertical = vertical; }
	public static LinearLayout vertical() { return new LinearLayout(true); }
	public static LinearLayout horizontal() { return new LinearLayout(false); }
	public LinearLayout spacing(int spacing) { this.spacing = spacing; return this; }
	public LayoutSettings defaultCellSetting() { return settings; }
	public <T extends LayoutElement> T addChild(T child) { children.add(child); return child; }
	public void arrangeElements() {
		int pos = vertical ? y : x, w = getWidth(), h = getHeight();
		for (LayoutElement c : children) {
			c.setX(vertical ? settings.centerX ? x + (w - c.getWidth()) / 2 : x : pos);
			// A horizontal layout always centres children vertically here, whereas Minecraft
			// aligns them by cell settings, to the top by default.
			c.setY(vertical ? pos : y + (h - c.getHeight()) / 2);
			pos += (vertical ? c.getHeight() : c.getWidth()) + spacing;
		}
	}
	private int size(boolean along) {
		int r = 0;
		for (LayoutElement c : children) r = along ? r + (vertical ? c.getHeight() : c.getWidth()) : Math.max(r, vertical ? c.getWidth() : c.getHeight());
		return along ? r + Math.max(0, children.size() - 1) * spacing : r;
	}
	@Override public int getWidth() { return size(!vertical); }
	@Override public int getHeight() { return size(vertical); }
	@Override public void setX(int x) { this.x = x; arrangeElements(); }
	@Override public void setY(int y) { this.y = y; arrangeElements(); }
	@Override public void visitWidgets(Consumer<AbstractWidget> consumer) { children.forEach(c -> c.visitWidgets(consumer)); }
	public static final class LayoutSettings {
		private boolean centerX;
		public LayoutSettings alignHorizontallyCenter() { centerX = true; return this; }
	}
}
