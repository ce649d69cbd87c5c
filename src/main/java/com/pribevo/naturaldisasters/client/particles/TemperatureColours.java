package com.pribevo.naturaldisasters.client.particles;

import net.minecraft.client.particle.SingleQuadParticle;

/**
 * Colours hot particles like a glowing black body: deep red around 1000 K, orange and yellow in
 * between, white near 6500 K and bluish above. Below about 700 K nothing glows, so the particle
 * takes the given cold colour, and up to 1500 K it blends from that colour into the glow.
 */
final class TemperatureColours {
    private TemperatureColours() {
    }

    static void apply(SingleQuadParticle particle, double kelvin, float coldR, float coldG, float coldB) {
        // A curve fit of the black-body colour, in hundreds of kelvin, giving 0..255 per channel.
        double t = Math.clamp(kelvin, 1000, 40000) / 100.0;
        double r = t <= 66 ? 255 : 329.7 * Math.pow(t - 60, -0.1332);
        double g = t <= 66 ? 99.47 * Math.log(t) - 161.12 : 288.12 * Math.pow(t - 60, -0.0755);
        double b = t >= 66 ? 255 : t <= 19 ? 0 : 138.52 * Math.log(t - 10) - 305.04;
        double glow = Math.clamp((kelvin - 700) / 800, 0, 1);
        particle.setColor(
                (float) (coldR + glow * (Math.clamp(r / 255, 0, 1) - coldR)),
                (float) (coldG + glow * (Math.clamp(g / 255, 0, 1) - coldG)),
                (float) (coldB + glow * (Math.clamp(b / 255, 0, 1) - coldB)));
    }
}
