// Stand-in for Minecraft's ZombieRenderState (with HumanoidRenderState's head equipment).
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.*;

public class ZombieRenderState extends LivingEntityRenderState {
	public boolean isAggressive;
	public ItemStack headEquipment = ItemStack.EMPTY;
}
