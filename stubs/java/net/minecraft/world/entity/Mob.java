// Stand-in for Minecraft's Mob: goal selectors, navigation and spawn finalisation.
package net.minecraft.world.entity;

import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
	public final GoalSelector goalSelector = new GoalSelector();
	protected final PathNavigation navigation;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		navigation = createNavigation(level);
		if (!level.isClientSide()) registerGoals();
	}

	public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0); }

	protected void registerGoals() {}

	protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }

	public PathNavigation getNavigation() { return navigation; }

	public boolean isAggressive() { return false; }

	/**
	 * Only the goal selector and navigation tick here; Minecraft's Mob also ticks its target
	 * selector and its move, look and jump controls.
	 */
	@Override
	protected void serverAiStep() {
		goalSelector.tick();
		navigation.tick();
	}

	public void finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, EntitySpawnReason reason) { populateDefaultEquipmentSlots(random, difficulty); }

	protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {}
}
