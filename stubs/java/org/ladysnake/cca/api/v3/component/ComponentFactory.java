// Stand-in for Cardinal Components' ComponentFactory: makes a component for its provider.
package org.ladysnake.cca.api.v3.component;

@FunctionalInterface
public interface ComponentFactory<T, C> {
	C createComponent(T provider);
}
