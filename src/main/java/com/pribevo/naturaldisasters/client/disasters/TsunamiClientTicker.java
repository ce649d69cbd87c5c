/*
 * Animates a tsunami on the client around its box, which is derived from the wave's dimensions,
 * yaw and position. Each tick adds plume particles moving along the wave's direction. Now and then
 * it plays a splash at or toward the local player, and it forces swimming while the player is
 * inside. unsyncedTick counts client ticks between syncs, and each sync resets it to the synced
 * ticksExisted.
 */
package com.pribevo.naturaldisasters.client.disasters;

import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.disasters.Tsunami;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.phys.Vec3;

public class TsunamiClientTicker implements NaturalDisasterClientTicker<Tsunami> {
    @Override
    public void clientTick(ClientLevel level, Tsunami disaster) {
        disaster.unsyncedTick++;

        var dimensions = disaster.getDimensions(0);
        float frontToBackHeightRatio = disaster.getFrontToBackHeightRatio(0);

        // Three plumes per tick are placed at a random spot across the full width, centred on the
        // wave, and up to height × front-to-back ratio. Each sits at depth plus 5, is rotated by
        // the wave's yaw and is moved to the wave's position.
        for (int i = 0; i < 3; i++) {
            var pos = new Vec3(dimensions.x(), dimensions.y()*frontToBackHeightRatio, dimensions.z() + 5)
                    .multiply(level.getRandom().nextDouble(), level.getRandom().nextDouble(), 1)
                    .add(-dimensions.x()/2, 0, 0)
                    .yRot(disaster.getYRot())
                    .add(disaster.getPos().x(), disaster.getPos().y(), disaster.getPos().z());
            var dir = disaster.direction.getUnitVec3();

            level.addParticle(NaturalDisasters.TSUNAMI_PLUME_PARTICLE, true, true, pos.x, pos.y, pos.z, dir.x, dir.y, dir.z);
        }

        var box = disaster.getAabb(dimensions);
        var soundTarget = disaster.getPos().with(Direction.Axis.Y, box.maxY+2);
        // With no local player present, this throws instead of continuing.
        var player = Objects.requireNonNull(Minecraft.getInstance().player);
        boolean playerIsInside = disaster.affectsAt(player.position(), dimensions, frontToBackHeightRatio);
        // On 1 tick in 4, the sound plays at the player if inside the wave. Otherwise it plays
        // where the line from the player to 2 above the wave's top over its position enters the
        // box, and there is no sound if that line misses the box.
        if (level.getRandom().nextInt(4) == 0) {
            (playerIsInside ?
                    Optional.of(player.position()) :
                    box.clip(player.position(), soundTarget)
            ).ifPresent(soundPos -> {
                // In dimensions where water evaporates, a lava ambient sound replaces the splash.
                var sound = level.environmentAttributes().getDimensionValue(EnvironmentAttributes.WATER_EVAPORATES) ?
                        SoundEvents.LAVA_AMBIENT :
                        SoundEvents.PLAYER_SPLASH_HIGH_SPEED;
                level.playSound(player, BlockPos.containing(soundPos), sound, SoundSource.BLOCKS, 3, 1);
            });
        }

        // This runs every tick while inside the wave, so the player stays in the swimming pose for
        // as long as the wave covers them.
        if (playerIsInside) {
            player.setSprinting(true);
            player.setSwimming(true);
        }
    }

    @Override
    public void clientSyncTick(ClientLevel level, Tsunami disaster) {
        disaster.ticksExisted++;
        // Resetting the client counter to the synced age keeps the two counters from drifting
        // apart between syncs.
        disaster.unsyncedTick = disaster.ticksExisted;
    }
}
