// Stand-in for Minecraft's ContainerObjectSelectionList: a list of rows, each holding its own widgets.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.client.gui.narration.*;
import net.minecraft.network.chat.*;
import org.jspecify.annotations.*;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractWidget {
	private final int itemHeight;
	private final List<E> children = new ArrayList<>();
	private @Nullable E hovered;
	public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, CommonComponents.EMPTY);
		this.itemHeight = itemHeight;
	}
	public List<E> children() { return children; }
	protected void clearEntries() { children.clear(); }
	protected int addEntry(E entry) { children.add(entry); return children.size() - 1; }
	public int getRowWidth() { return 220; }
	public @Nullable E getHovered() { return hovered; }
	public void updateSizeAndPosition(int width, int height, int y) { this.width = width; this.height = height; setX(0); setY(y); }
	@Override
	public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		hovered = null;
		// Rows are placed with no scroll offset, and only rows starting below the list's bottom
		// are skipped. Minecraft's list scrolls and clips rows to its area.
		for (int i = 0; i < children.size(); i++) {
			Entry<E> e = children.get(i);
			e.x = getX() + (width - getRowWidth()) / 2;
			e.y = getY() + 4 + i * itemHeight;
			e.width = getRowWidth();
			boolean over = mouseX >= e.x && mouseX < e.x + e.width && mouseY >= e.y && mouseY < e.y + itemHeight;
			if (over) hovered = children.get(i);
			if (e.y < getY() + height) e.extractContent(graphics, mouseX, mouseY, over, partialTick);
		}
	}
	public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
		private int x, y, width;
		public int getContentX() { return x + 2; }
		public int getContentY() { return y + 2; }
		public int getContentRight() { return x + width - 2; }
		public abstract List<? extends GuiEventListener> children();
		public abstract List<? extends NarratableEntry> narratables();
		public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);
	}
}
