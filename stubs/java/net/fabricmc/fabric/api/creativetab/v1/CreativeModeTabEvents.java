// Stand-in for Fabric API's CreativeModeTabEvents: per-tab events that add stacks to a creative tab.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class CreativeModeTabEvents {
	private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> EVENTS = new HashMap<>();

	public static synchronized Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
		return EVENTS.computeIfAbsent(tab, k -> EventFactory.createArrayBacked(ModifyOutput.class, list -> output -> {
			for (ModifyOutput l : list) l.modifyOutput(output);
		}));
	}

	@FunctionalInterface
	public interface ModifyOutput {
		void modifyOutput(FabricCreativeModeTabOutput output);
	}

	@FunctionalInterface
	public interface FabricCreativeModeTabOutput {
		void accept(ItemStack stack);
	}
}
