// Stand-in for Fabric's FabricRenderState: extra data on render states, held by the keys.
package net.fabricmc.fabric.api.client.rendering.v1;

public interface FabricRenderState {
	default <T> T getData(RenderStateDataKey<T> key) { return key.values.get(this); }
	default <T> T getDataOrDefault(RenderStateDataKey<T> key, T fallback) { return key.values.getOrDefault(this, fallback); }
	default <T> void setData(RenderStateDataKey<T> key, T value) { key.values.put(this, value); }
}
