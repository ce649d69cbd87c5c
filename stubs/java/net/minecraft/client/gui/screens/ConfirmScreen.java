// Stand-in for Minecraft's ConfirmScreen: a question with Yes and No buttons answering a callback.
package net.minecraft.client.gui.screens;

import java.util.function.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public class ConfirmScreen extends Screen {
	protected final Consumer<Boolean> callback;
	private final Component message;
	public ConfirmScreen(Consumer<Boolean> callback, Component title, Component message) {
		super(title);
		this.callback = callback;
		this.message = message;
	}
	public Component getMessage() { return message; }
	@Override
	protected void init() {
		// Both buttons stay at 0,0 here; Minecraft places them below the message.
		addRenderableWidget(Button.builder(CommonComponents.GUI_YES, b -> callback.accept(true)).build());
		addRenderableWidget(Button.builder(CommonComponents.GUI_NO, b -> callback.accept(false)).build());
	}
}
