// Stand-in for Cardinal Components' CardinalComponent: a component saved and loaded through ValueOutput/ValueInput.
package org.ladysnake.cca.api.v8.component;

import net.minecraft.world.level.storage.*;

public interface CardinalComponent {
	void readData(ValueInput input);

	void writeData(ValueOutput output);
}
