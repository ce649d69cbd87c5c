// Stand-in for Cardinal Components' ComponentProvider: an object (here a level) that carries components.
package org.ladysnake.cca.api.v3.component;

import org.ladysnake.cca.api.v8.component.*;

public interface ComponentProvider {
	ComponentContainer getComponentContainer();

	default <C extends CardinalComponent> C getComponent(ComponentKey<C> key) {
		return key.get(this);
	}
}
