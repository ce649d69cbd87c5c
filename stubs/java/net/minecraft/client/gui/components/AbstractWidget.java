// Stand-in for Minecraft's AbstractWidget: a placed GUI element with a message, active flag and tooltip.
package net.minecraft.client.gui.components;

import java.util.function.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.client.gui.layouts.*;
import net.minecraft.client.gui.narration.*;
import net.minecraft.network.chat.*;
import org.jspecify.annotations.*;

public abstract class AbstractWidget implements GuiEventListener, NarratableEntry, LayoutElement {
	private int x, y;
	protected int width, height;
	private Component message;
	private @Nullable Tooltip tooltip;
	public boolean active = true;
	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
	}
	public int getX() { return x; }
	public int getY() { return y; }
	@Override public void setX(int x) { this.x = x; }
	@Override public void setY(int y) { this.y = y; }
	@Override public int getWidth() { return width; }
	@Override public int getHeight() { return height; }
	public void setWidth(int width) { this.width = width; }
	public void setHeight(int height) { this.height = height; }
	public Component getMessage() { return message; }
	public void setMessage(Component message) { this.message = message; }
	public void setTooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; }
	public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) { extractWidgetRenderState(graphics, mouseX, mouseY, partialTick); }
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
	public void onClick() {}
	@Override public void visitWidgets(Consumer<AbstractWidget> consumer) { consumer.accept(this); }
	/**
	 * Minecraft's widget has no describe. Here it renders the message, the inactive state and any
	 * tooltip as console text.
	 */
	public String describe() {
		var color = tooltip == null ? null : tooltip.message.getStyle().getColor();
		return "[" + message.getString() + "]" + (active ? "" : " (inactive)") + (tooltip == null ? ""
			: "\n      tooltip" + (color == null ? "" : " (" + color + ")") + ":" + ("\n" + tooltip.message.getString()).replace("\n", "\n        "));
	}
}
