// Stand-in for Fabric API's UseItemCallback: fired when a player uses the item in hand; the first non-PASS result wins.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

@FunctionalInterface
public interface UseItemCallback {
	Event<UseItemCallback> EVENT = EventFactory.createArrayBacked(UseItemCallback.class, list -> (player, level, hand) -> {
		for (UseItemCallback l : list) {
			InteractionResult result = l.interact(player, level, hand);
			if (result != InteractionResult.PASS) return result;
		}
		return InteractionResult.PASS;
	});

	InteractionResult interact(Player player, Level level, InteractionHand hand);
}
