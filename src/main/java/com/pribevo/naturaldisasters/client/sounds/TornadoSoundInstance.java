/*
 * The sound holds only the tornado's id, not the tornado itself, and looks it up again every tick
 * among the client level's disasters. Its position is copied from the tornado's base when it is
 * built and on every tick after that. When there is no client level or no tornado with that id, it
 * stops.
 */
package com.pribevo.naturaldisasters.client.sounds;

import com.pribevo.naturaldisasters.NaturalDisastersComponent;
import com.pribevo.naturaldisasters.disasters.Tornado;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * The tornado's roar: it moves with the tornado's base each tick and stops once the tornado is no
 * longer among the client level's disasters.
 */
public class TornadoSoundInstance extends AbstractTickableSoundInstance {
    private final UUID tornadoId;

    public TornadoSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, Tornado tornado, long seed) {
        super(sound, source, RandomSource.create(seed));
        this.volume = volume;
        this.pitch = pitch;
        this.tornadoId = tornado.id();
        this.follow(tornado);
    }

    private void follow(Tornado tornado) {
        var pos = tornado.getPos();
        this.x = pos.x();
        this.y = pos.y();
        this.z = pos.z();
    }

    @Override
    public void tick() {
        // A null level, as when no world is loaded, counts the same as the tornado being gone.
        var level = Minecraft.getInstance().level;
        // A linear scan, where the first Tornado with the matching id wins.
        var tornado = level == null ? null : NaturalDisastersComponent.KEY.get(level).getDisasters().stream()
                .filter(disaster -> disaster instanceof Tornado && disaster.id().equals(this.tornadoId))
                .map(Tornado.class::cast)
                .findFirst().orElse(null);
        if (tornado == null) {
            this.stop();
        } else {
            this.follow(tornado);
        }
    }
}
