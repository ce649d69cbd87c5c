/*
 * Draws the nuke explosion on the client, working from the disaster's centre block, age and
 * strength. clientSyncTick advances the age, and on the first sync it plays the blast sound and
 * sends out a ring of fast smoke. clientTick reads that age each frame tick. It flashes the sky
 * early on, feeds a stem column and a ground ring that spreads with Nuke.getRadius, and after tick
 * 30 builds a cap 60 blocks above the centre. A "temperature factor" fades smoke values from hot
 * to cool over 260 ticks.
 */
package com.pribevo.naturaldisasters.client.disasters;

import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.disasters.Nuke;
import com.pribevo.naturaldisasters.particles.NukeSmokeParticleOption;
import com.pribevo.naturaldisasters.veil.Easings;

import java.util.Optional;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;

public class NukeClientTicker implements NaturalDisasterClientTicker<Nuke> {

    @Override
    public void clientTick(ClientLevel level, Nuke disaster) {
        // The +0.5 offsets place effects at the middle of the centre block rather than at its
        // corner.
        double centreX = disaster.centre.getX() + 0.5;
        double centreY = disaster.centre.getY() + 0.5;
        double centreZ = disaster.centre.getZ() + 0.5;

        // During ticks 0–19 a new flash of 2–5 ticks starts half the time, but only once the
        // previous flash has run out. Tick 40 fails the first test, so it reaches the else and
        // gets a fixed 6-tick flash.
        if (disaster.ticksExisted < 20 && level.getSkyFlashTime() <= 0 && level.getRandom().nextBoolean()) {
            level.setSkyFlashTime(level.getRandom().nextIntBetweenInclusive(2, 5));
        } else if (disaster.ticksExisted == 40) {
            level.setSkyFlashTime(6);
        }

        // The eased input falls linearly from 1 at tick 0 to 0.5 at tick 130 and 0 from tick 260
        // on. At tick 0 the stem's second argument therefore ranges from 5300 to 6299, and after
        // tick 260 from 300 to 1299.
        double explosionTemperatureFactor = Easings.ease(1-Math.clamp(disaster.ticksExisted/260f, 0, 1), Easings.Easing.easeInCubic);

        // the "stem" of the mushroom cloud:
        double radius = Nuke.getRadius(disaster.ticksExisted, disaster.strength);
        // The stem stays at most 11 blocks wide even when the blast radius grows past that.
        double columnRadius = Math.min(11, radius);
        for (int i = 0; i < 3; i++) {
            double theta = level.getRandom().nextDouble() * Math.PI * 2;
            // Because r is uniform rather than square-rooted, the three stem particles per tick
            // cluster toward the axis.
            double r = level.getRandom().nextDouble() * columnRadius;
            double x = centreX + (r * Math.cos(theta));
            double z = centreZ + (r * Math.sin(theta));

            level.addParticle(new NukeSmokeParticleOption(
                    10,
                    300 + (int) (explosionTemperatureFactor * 5000 + level.getRandom().nextInt(1000)),
                    // an approximation of "how far the column is going to go"
                    Optional.of(centreY + 60)
            ),
                    true, true, x, centreY, z, 0, 1.5, 0);
        }

        // radial smoke:
        var mutPos = new BlockPos.MutableBlockPos();
        // Twenty random points sit on the ring at the current blast radius, and each tick the ring
        // moves outward as the radius grows.
        for (int i = 0; i < 20; i++) {
            double theta = level.getRandom().nextDouble() * Math.PI * 2;
            double x = centreX + (radius * Math.cos(theta));
            double z = centreZ + (radius * Math.sin(theta));

            // The scan starts 4 blocks below the centre and climbs through full collision blocks,
            // so the smoke sits on the first non-full block. If every block is full, it stops at
            // the first integer y of centreY+20 or higher.
            mutPos.set(x, centreY - 4, z);
            int y = mutPos.getY();
            while (y < centreY + 20) {
                mutPos.setY(y);
                if (!level.getBlockState(mutPos).isCollisionShapeFullBlock(level, mutPos))
                    break;
                y++;
            }

            // Each ring particle drifts outward from the centre at 0.2 along its own angle.
            double dx = Math.cos(theta) * 0.2;
            double dz = Math.sin(theta) * 0.2;

            level.addParticle(new NukeSmokeParticleOption(5,
                            300 + (int) (explosionTemperatureFactor * 2000 + level.getRandom().nextInt(500))),
                    true, false, x, y, z, dx, 0, dz);
            // Only the first two ring points also get an explosion emitter, which keeps those
            // heavy particles to two per tick.
            if (i < 2) {
                level.addParticle(ParticleTypes.EXPLOSION_EMITTER, x, y, z, 0, 0, 0);
            }
        }

        // the mushroom cloud top:
        if (disaster.ticksExisted > 30) {
            var mushroomHeadRadius = 10;
            // With steps of 0.5, vTheta takes the values 1.047, 1.547 and 2.047, so the cap has
            // three bands of 20 particles. At radius 10 the bands sit about +5, +0.2 and -4.6
            // blocks from the cap's height.
            for (double vTheta = Math.PI/3; vTheta <= 2*Math.PI/3; vTheta+=0.5) {
                for (int i = 0; i < 20; i++) {
                    double theta = level.getRandom().nextDouble() * Math.PI * 2;
                    double x = centreX + (mushroomHeadRadius * Math.cos(theta) * Math.sin(vTheta));
                    double y = centreY + (mushroomHeadRadius * Math.cos(vTheta)) + 60;
                    double z = centreZ + (mushroomHeadRadius * Math.sin(theta) * Math.sin(vTheta));

                    double dx = Math.cos(theta) * 0.2;
                    double dz = Math.sin(theta) * 0.2;

                    level.addParticle(new NukeSmokeParticleOption(10,
                                    (int) (explosionTemperatureFactor * 4000 + level.getRandom().nextInt(1000))),
                            true, true, x, y, z, dx, 0, dz);
                }
            }
        }
    }

    /**
     * The age is advanced on the sync hook only, so the visuals in clientTick follow the synced
     * timeline.
     */
    @Override
    public void clientSyncTick(ClientLevel level, Nuke disaster) {
        disaster.ticksExisted++;

        // Age 1 means the first sync after the disaster appears, which makes the sound and the
        // burst one-off events.
        if (disaster.ticksExisted == 1) {
            double centreX = disaster.centre.getX() + 0.5;
            double centreY = disaster.centre.getY() + 0.5;
            double centreZ = disaster.centre.getZ() + 0.5;
            level.playLocalSound(
                    centreX,
                    centreY,
                    centreZ,
                    NaturalDisasters.NUKE_SOUND,
                    SoundSource.NEUTRAL,
                    16.0f,
                    0.6f,
                    true
            );

            for(int i = 0; i < 20; i++) {
                double theta = level.getRandom().nextDouble() * Math.PI * 2;
                double y = centreY + 20;
                // At speed 2 this burst moves ten times faster than the 0.2 drift of the ring
                // smoke.
                double dx = Math.cos(theta) * 2;
                double dz = Math.sin(theta) * 2;

                level.addParticle(new NukeSmokeParticleOption(2, 600),
                        true, false, centreX, y, centreZ, dx, 0, dz);
            }
        }
    }
}
