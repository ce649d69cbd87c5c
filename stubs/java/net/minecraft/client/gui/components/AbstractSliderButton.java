// Stand-in for Minecraft's AbstractSliderButton: a widget holding a fraction 0..1 that its subclass maps to a value.
package net.minecraft.client.gui.components;

import java.lang.reflect.*;
import net.minecraft.network.chat.*;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;
	public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}
	protected abstract void updateMessage();
	protected abstract void applyValue();
	protected MutableComponent createNarrationMessage() { return Component.translatable("gui.narrate.slider", getMessage()); }
	@Override public String describe() { return "slider " + super.describe(); }
	/**
	 * Minecraft's slider has no slideTo. Here a bounded search near the linear estimate looks for
	 * a fraction whose reflected getValue meets the target.
	 */
	public void slideTo(double target) {
		double keep = value, v0 = read(0), v1 = read(1);
		value = v1 == v0 ? 0 : Math.clamp((target - v0) / (v1 - v0), 0.0, 1.0);
		for (int i = 0; i < 64 && value < 1 && read(value) < target; i++) value = Math.nextUp(value);
		for (int i = 0; i < 64 && value > 0 && read(Math.nextDown(value)) >= target; i++) value = Math.nextDown(value);
		if (value != keep) applyValue();
		updateMessage();
	}
	private double read(double fraction) {
		double keep = value;
		value = fraction;
		try {
			Method m = getClass().getDeclaredMethod("getValue");
			m.setAccessible(true);
			return ((Number) m.invoke(this)).doubleValue();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			value = keep;
		}
	}
}
