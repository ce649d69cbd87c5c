package com.pribevo.naturaldisasters.disasters;

/**
 * Implement this to ensure that the disaster ticks on both the client and server.
 */
public interface SimpleClientTicker {
    /**
     * Client counterpart of the server tick, so both sides advance in step.
     */
    void clientSyncTick();
}
