// Stand-in for Cardinal Components' LevelComponentInitializer: the "cardinal-components" entry point for level components.
package org.ladysnake.cca.api.v8.level;

public interface LevelComponentInitializer {
	void registerLevelComponentFactories(LevelComponentFactoryRegistry registry);
}
