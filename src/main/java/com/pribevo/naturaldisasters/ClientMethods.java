/*
 * Client-side hooks that a disaster gets on each client tick and on each sync tick; EMPTY is a
 * do-nothing instance for disasters with no client behaviour.
 */
package com.pribevo.naturaldisasters;

import net.minecraft.world.level.Level;

public interface ClientMethods {
    ClientMethods EMPTY = new ClientMethods() {
        @Override
        public void disasterClientTick(NaturalDisaster disaster, Level level) {

        }

        @Override
        public void disasterClientSyncTick(NaturalDisaster disaster, Level level) {

        }
    };

    void disasterClientTick(NaturalDisaster disaster, Level level);

    void disasterClientSyncTick(NaturalDisaster disaster, Level level);
}
