// Stand-in for Cardinal Components' ServerTickingComponent: ticked with its server level.
package org.ladysnake.cca.api.v3.component.tick;

import org.ladysnake.cca.api.v8.component.*;

public interface ServerTickingComponent extends CardinalComponent {
	void serverTick();
}
