/*
 * Renders a tornado on the client and pulls at the camera. Every tick it fills a funnel from the
 * tornado's base up to its cloud height and adds a ring of rotating cloud at the top. It throws
 * debris for loose blocks in the affected area and plays a wind sound on a schedule. It also tilts
 * the camera entity toward the tornado. The sound timing uses unsyncedTick, which counts client
 * ticks. ticksExisted advances only on the sync hook.
 */
package com.pribevo.naturaldisasters.client.disasters;

import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.client.ext.EntityZRotExt;
import com.pribevo.naturaldisasters.client.sounds.TornadoSoundInstance;
import com.pribevo.naturaldisasters.disasters.Tornado;
import com.pribevo.naturaldisasters.particles.TornadoDebrisParticleOption;
import com.pribevo.naturaldisasters.particles.TornadoParticleOption;
import com.pribevo.naturaldisasters.veil.Easings;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.GrowingPlantBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

public class TornadoClientTicker implements NaturalDisasterClientTicker<Tornado> {

    @Override
    public void clientTick(ClientLevel level, Tornado disaster) {
        // funnel
        Vec3 pos = disaster.getPos();
        int radius = disaster.size;
        var cloudHeight = disaster.maxY(level);
        var diff = (float) (cloudHeight-pos.y());
        // One funnel particle goes at each block of height, scaling from size 1 and radius 0.4 at
        // the base to nearly 9 and 0.4+size at the top. Halfway up a size-10 tornado gives 5 and
        // 5.4. If the cloud height is not above the base, the loop is skipped.
        for (float y = (float)pos.y; y < cloudHeight; y++) {
            float progressUpwards = Easings.ease((y-(float)pos.y)/diff, Easings.Easing.linear);

            level.addParticle(new TornadoParticleOption(1+progressUpwards*8,
                            0.4f + progressUpwards * radius,
                            (float) (level.getRandom().nextFloat() * Math.PI * 2),
                            6),
                    true,
                    true,
                    pos.x, y, pos.z,
                    0, 0, 0);
        }

        // the rotating clouds/funnel top
        for (float r = 20; r < 60; r++) {
            level.addParticle(new TornadoParticleOption(10, r, (float) (level.getRandom().nextFloat() * Math.PI * 2), 0.2f),
                    true,
                    true,
                    pos.x,
                    cloudHeight + Math.min(0, radius * Math.sin(r/radius)),
                    pos.z,
                    0, 0, 0);
        }

        // blocks
        disaster.runForAffectedBlocks(level, pos, (s, mpos) -> {
            var state = level.getBlockState(mpos);
            // Only loose-looking materials count: leaves, sand, dirt, fire, growing plants and
            // liquids. Each matching block adds five debris particles that carry the disaster id
            // and the block state.
            if (state.is(BlockTags.LEAVES) || state.is(BlockTags.SAND) || state.getBlock() instanceof GrowingPlantBlock || state.getBlock() instanceof LiquidBlock || state.is(BlockTags.FIRE) || state.is(BlockTags.DIRT)) {
                for (int i = 0; i < 5; i++) level.addParticle(
                        new TornadoDebrisParticleOption(disaster.id(), state),
                        true, false,
                        pos.x() + 0.5, pos.y() + 1, pos.z() + 0.5,
                        0, 0, 0);
            }
        });

        // sound
        disaster.unsyncedTick++;

        // By operator precedence this reads (tick<500 && tick%60==0) || tick==1. The sound plays
        // at ticks 1, 60, 120 … 480, which is nine times, with pitch in 0.9–1.1.
        if (disaster.unsyncedTick < 500 && disaster.unsyncedTick % 60 == 0 || disaster.unsyncedTick == 1) {
            Minecraft.getInstance().getSoundManager().play(
                    new TornadoSoundInstance(
                            NaturalDisasters.TORNADO_SOUND,
                            SoundSource.WEATHER,
                            4.0f,
                            0.9f + (level.getRandom().nextFloat() * 0.2f),
                            disaster,
                            level.getRandom().nextLong()
                    ));
        }

        // tilt player around a tiny bit so it looks like the tornado is pulling them in
        var player = Minecraft.getInstance().getCameraEntity();
        if (player instanceof EntityZRotExt hasZRot) {
            // The tilt applies only within radius+20 of the base, and only to camera entities that
            // expose a z rotation.
            var distanceToTornado = Math.sqrt(player.distanceToSqr(pos));
            if (distanceToTornado < radius+20) {
                // Closeness gives 0 at 40 blocks and up to 0.8 at 3 blocks, so 21.5 blocks gives
                // 0.4. Height adds 0 to 1 from base to cloud. Being airborne multiplies the sum by
                // 2.4, and spectators get none.
                double strength = Mth.clampedMap(distanceToTornado, 40, 3, 0, 0.8);
                strength += Mth.clampedMap(player.getY(), pos.y(), cloudHeight, 0, 1);
                if (!player.onGround()) {
                    strength *= 2.4;
                }
                if (player.isSpectator()) {
                    strength = 0;
                }
                Vector3d vec = new Vector3d();
                vec.set(pos.x, 0, pos.z);
                vec.sub(player.getX(), 0, player.getZ());
                // Rotating the horizontal offset by the player's yaw puts it into the player's
                // view. The sign of its x then picks which way to tilt.
                vec.rotateY(Math.toRadians(player.getYRot()));
                strength = Math.copySign(strength, -vec.x);
                float existingZRot = hasZRot.naturaldisasters$getZRot();
                // Once the tilt has grown past 20 either way, each further step is cut to a tenth,
                // which slows the build-up.
                if (Math.abs(existingZRot) > 20) {
                    strength *= 0.1;
                }
                hasZRot.naturaldisasters$setZRot(
                        existingZRot +
                                (float)strength);
            }
        }
    }

    @Override
    public void clientSyncTick(ClientLevel level, Tornado disaster) {
        disaster.ticksExisted++;
    }
}
