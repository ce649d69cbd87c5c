// Stand-in for Minecraft's Mob: goal selectors, navigation and spawn finalisation.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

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

    @Override
    protected void serverAiStep() {
        goalSelector.tick();
        navigation.tick();
    }

    public void finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, EntitySpawnReason reason) { populateDefaultEquipmentSlots(random, difficulty); }

    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {}
}
