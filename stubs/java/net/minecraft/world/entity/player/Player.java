// Stand-in for Minecraft's Player: a named living entity with an inventory and a game mode.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();
	private final String name;
	protected boolean creative, spectator;

	public Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
	}

	/**
	 * Only attack damage and movement speed are added here; Minecraft's player also gets attack
	 * speed, luck and interaction ranges among others.
	 */
	public static AttributeSupplier.Builder createAttributes() { return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1F); }

	public Inventory getInventory() { return inventory; }

	public boolean addItem(ItemStack stack) { return inventory.add(stack); }

	public boolean isCreative() { return creative; }

	@Override
	public boolean isSpectator() { return spectator; }

	@Override
	public boolean isInvulnerableTo(DamageSource source) { return (creative || spectator) && !source.bypassesInvulnerability(); }

	// Dead players stay in the level: nothing here respawns them.
	@Override
	protected void tickDeath() { deathTime++; }

	@Override
	public Component getName() { return Component.literal(name); }

	public String getScoreboardName() { return name; }

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot); }

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
		else super.setItemSlot(slot, stack);
	}

	@Override
	public void trackFrom(Entity server) {
		super.trackFrom(server);
		creative = ((Player) server).creative;
		spectator = ((Player) server).spectator;
	}
}
