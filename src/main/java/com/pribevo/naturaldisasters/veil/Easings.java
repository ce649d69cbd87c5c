/*
 * Applies an easing curve to a progress value: ease hands it to the chosen enum constant, which
 * returns the value unchanged or cubed.
 */
package com.pribevo.naturaldisasters.veil;

/**
 * Easing curves over 0..1, named as in Veil's Easings.
 */
public final class Easings {
    private Easings() {
    }

    public static float ease(float value, Easing easing) {
        return easing.ease(value);
    }

    public enum Easing {
        linear {
            @Override
            public float ease(float x) {
                return x;
            }
        },
        easeInCubic {
            @Override
            public float ease(float x) {
                // For example 0.5 eases to 0.125.
                return x * x * x;
            }
        };

        public abstract float ease(float x);
    }
}
