/*
 * Adds a settable z rotation, read back through a tick-delta getter whose no-argument form passes
 * 1.0.
 */
package com.pribevo.naturaldisasters.client.ext;

public interface EntityZRotExt {
    void naturaldisasters$setZRot(float zRot);

    float naturaldisasters$getZRot(float tickDelta);

    default float naturaldisasters$getZRot() {
        return this.naturaldisasters$getZRot(1.0F);
    }
}
