/*
 * Stores a duration entered in seconds as an integer tick count by multiplying the default, min
 * and max by 20 before handing them to the integer MValue base. On the client, a matching button
 * turns the stored ticks back into seconds for its label.
 */
package com.pribevo.naturaldisasters;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7919;

import org.jetbrains.annotations.NotNull;

import xyz.amymialee.mialib.mvalues.MValue;
import xyz.amymialee.mialib.mvalues.MValueCategory;
import xyz.amymialee.mialib.mvalues.MValueScreen;
import xyz.amymialee.mialib.util.runnables.HoldingFunction;

public class MValueSeconds extends MValue.MValueInteger {
    public MValueSeconds(MValueCategory category, class_2960 id, class_1799 stack, double defaultValue, double minValue, double maxValue) {
        // The int cast truncates rather than rounds, so a default of 2.53 seconds becomes 50.6 and
        // then 50 ticks. The single stack is wrapped in a HoldingFunction so both constructors
        // reach the same base constructor.
        super(category, id, new HoldingFunction(stack), (int) (defaultValue * 20), (int) (minValue * 20), (int) (maxValue * 20));
    }

    public MValueSeconds(MValueCategory category, class_2960 id, Function<MValue<Integer>, class_1799> stackFunction, double defaultValue, double minValue, double maxValue) {
        super(category, id, stackFunction, (int) (defaultValue * 20), (int) (minValue * 20), (int) (maxValue * 20));
    }

    @Environment(EnvType.CLIENT)
    public static class MValueSecondsButton extends MValueScreen.MValueIntegerButton {
        public MValueSecondsButton(int x, int y, @NotNull MValue.MValueInteger value) {
            super(x, y, value);
        }

        @Override
        public void refreshMessage() {
            // Divides by 20f so the label keeps fractions, so a stored 50 shows as ": 2.50".
            this.method_25355(class_2561.method_43471(this.value.getTranslationKey()).method_10852(class_2561.method_43470(": %.2f".formatted(this.value.getValue() / 20f))));
            this.method_47400(class_7919.method_47407(class_2561.method_43471(this.value.getDescriptionTranslationKey())));
        }
    }
}
