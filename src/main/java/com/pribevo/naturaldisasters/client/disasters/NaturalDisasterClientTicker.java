/*
 * Client-side behaviour for one kind of disaster is given as two hooks, clientTick and
 * clientSyncTick, each called with the client level and the disaster instance. The two factories
 * cover the simple cases: one ticker ignores both hooks, and the other ignores clientTick and
 * hands clientSyncTick to the disaster's own method.
 */
package com.pribevo.naturaldisasters.client.disasters;

import com.pribevo.naturaldisasters.NaturalDisaster;
import com.pribevo.naturaldisasters.NaturalDisasterType;
import com.pribevo.naturaldisasters.disasters.SimpleClientTicker;

import net.minecraft.client.multiplayer.ClientLevel;

public interface NaturalDisasterClientTicker<T extends NaturalDisaster> {
    void clientTick(ClientLevel level, T disaster);
    void clientSyncTick(ClientLevel level, T disaster);

    static <T extends NaturalDisaster> NaturalDisasterClientTicker<T> empty() {
        return new NaturalDisasterClientTicker<>() {
            @Override
            public void clientTick(ClientLevel level, T disaster) {
            }

            @Override
            public void clientSyncTick(ClientLevel level, T disaster) {
            }
        };
    }

    static <T extends NaturalDisaster & SimpleClientTicker> NaturalDisasterClientTicker<T> fromSimpleTicker(NaturalDisasterType<T> type) {
        return new NaturalDisasterClientTicker<>() {
            @Override
            public void clientTick(ClientLevel level, T disaster) {
            }

            @Override
            public void clientSyncTick(ClientLevel level, T disaster) {
                // Only the sync hook does any work here, and it delegates entirely to the
                // disaster, so the per-tick hook stays empty.
                disaster.clientSyncTick();
            }
        };
    }
}
