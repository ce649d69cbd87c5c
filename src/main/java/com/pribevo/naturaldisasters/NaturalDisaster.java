package com.pribevo.naturaldisasters;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

/**
 * A disaster in progress, ticked on the server, with an id and a type.
 */
public interface NaturalDisaster {
    /**
     * Tick the disaster on the server.
     * @param serverLevel the level which the disaster is in
     */
    boolean serverTick(ServerLevel serverLevel);

    UUID id();

    NaturalDisasterType<?> type();
}
