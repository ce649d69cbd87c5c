// Stand-in for Minecraft's CycleButton: a button that steps through a list of values when pressed.
package net.minecraft.client.gui.components;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;

public class CycleButton<T> extends AbstractWidget {
	private final Builder<T> kind;
	private final Component name;
	private final OnValueChange<T> onValueChange;
	private T value;
	private CycleButton(int x, int y, int width, int height, Component name, Builder<T> kind, OnValueChange<T> onValueChange) {
		super(x, y, width, height, name);
		this.kind = kind;
		this.name = name;
		this.onValueChange = onValueChange;
		this.value = kind.initial;
		updateMessage();
	}
	public static Builder<Boolean> onOffBuilder(boolean initial) {
		return new Builder<>(List.of(true, false), b -> b ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF, initial, false);
	}
	private MutableComponent nameAndValue() { return name.copy().append(": ").append(kind.toText.apply(value)); }
	private void updateMessage() { setMessage(kind.onlyValue ? kind.toText.apply(value) : nameAndValue()); }
	public MutableComponent createDefaultNarrationMessage() { return Component.translatable("gui.narrate.button", nameAndValue()); }
	@Override
	public void onClick() {
		// Always steps forward; Minecraft's button steps backward when Shift is held.
		value = kind.values.get((kind.values.indexOf(value) + 1) % kind.values.size());
		updateMessage();
		onValueChange.onValueChange(this, value);
	}
	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> button, T value);
	}
	public record Builder<T>(List<T> values, Function<T, Component> toText, T initial, boolean onlyValue) {
		public Builder<T> displayOnlyValue() { return new Builder<>(values, toText, initial, true); }
		/**
		 * The narration function is ignored here, while Minecraft's builder keeps it for the
		 * button's narration.
		 */
		public Builder<T> withCustomNarration(Function<CycleButton<T>, MutableComponent> narration) { return this; }
		public CycleButton<T> create(int x, int y, int w, int h, Component name, OnValueChange<T> onValueChange) { return new CycleButton<>(x, y, w, h, name, this, onValueChange); }
	}
}
