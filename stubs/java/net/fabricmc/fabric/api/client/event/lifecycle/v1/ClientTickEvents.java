// Stand-in for Fabric's ClientTickEvents: fired by the client at the start of each level tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.multiplayer.*;

public final class ClientTickEvents {
	public static final Event<StartLevelTick> START_LEVEL_TICK = EventFactory.createArrayBacked(StartLevelTick.class, ls -> level -> {
		for (StartLevelTick l : ls) l.onStartTick(level);
	});
	@FunctionalInterface
	public interface StartLevelTick {
		void onStartTick(ClientLevel level);
	}
}
