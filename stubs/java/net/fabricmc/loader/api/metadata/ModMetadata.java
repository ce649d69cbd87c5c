// Stand-in for Fabric Loader's ModMetadata: what fabric.mod.json says about a mod.
package net.fabricmc.loader.api.metadata;

import com.google.gson.*;

public interface ModMetadata {
	String getId();

	String getName();

	JsonElement customJson(String key);
}
