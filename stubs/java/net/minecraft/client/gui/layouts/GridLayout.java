// Stand-in for Minecraft's GridLayout: children in rows and columns sized by their largest cell.
package net.minecraft.client.gui.layouts;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.components.*;

public class GridLayout implements LayoutElement {
	private record Cell(LayoutElement e, int row, int col) {}
	private final List<Cell> cells = new ArrayList<>();
	private int x, y;
	public <T extends LayoutElement> T addChild(T child, int row, int col) { cells.add(new Cell(child, row, col)); return child; }
	private int before(boolean cols, int index) {
		Map<Integer, Integer> sizes = new HashMap<>();
		for (Cell c : cells) if ((cols ? c.col : c.row) < index) sizes.merge(cols ? c.col : c.row, cols ? c.e.getWidth() : c.e.getHeight(), Math::max);
		return sizes.values().stream().mapToInt(Integer::intValue).sum();
	}
	private void arrange() { for (Cell c : cells) { c.e.setX(x + before(true, c.col)); c.e.setY(y + before(false, c.row)); } }
	/**
	 * Size is worked out from the cells on each call here; Minecraft's GridLayout returns the size
	 * its last arrangeElements stored.
	 */
	@Override public int getWidth() { return before(true, Integer.MAX_VALUE); }
	@Override public int getHeight() { return before(false, Integer.MAX_VALUE); }
	@Override public void setX(int x) { this.x = x; arrange(); }
	@Override public void setY(int y) { this.y = y; arrange(); }
	@Override public void visitWidgets(Consumer<AbstractWidget> consumer) { cells.forEach(c -> c.e.visitWidgets(consumer)); }
}
