/*
 * Exposes the cloud-thickening entry point that CloudRendererMixin adds to the cloud renderer.
 */
package com.pribevo.naturaldisasters.client.ext;

public interface CloudRendererExt {
    void naturaldisasters$makeCloudier(double amount);
}
