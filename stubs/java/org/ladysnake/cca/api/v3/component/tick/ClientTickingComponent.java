// Stand-in for Cardinal Components' ClientTickingComponent: ticked with its client level.
package org.ladysnake.cca.api.v3.component.tick;

import org.ladysnake.cca.api.v8.component.*;

public interface ClientTickingComponent extends CardinalComponent {
	void clientTick();
}
