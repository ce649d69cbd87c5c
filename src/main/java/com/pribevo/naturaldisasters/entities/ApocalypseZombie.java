/*
 * A zombie variant that rises out of the ground over its first 80 ticks, then acts as a
 * wall-climbing zombie in a golden helmet. Each tick the server works out two flags, whether
 * spawning has finished and whether the zombie is pressed against a wall, and writes them to
 * synced entity data. onSyncedDataUpdated copies them into plain fields, and the getters read
 * those fields on both sides. While spawning is unfinished, a top-priority goal holds the
 * movement, jump and look controls, and the client throws out particles and hit sounds of the
 * block the zombie stands on.
 */
package com.pribevo.naturaldisasters.entities;

import com.pribevo.naturaldisasters.NaturalDisasters;

import java.util.EnumSet;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ApocalypseZombie extends Zombie {
    /**
     * Synced so the client learns when the rise is over; the shown code only ever sets it to true.
     */
    private static final EntityDataAccessor<Boolean> HAS_FINISHED_SPAWNING = SynchedEntityData.defineId(ApocalypseZombie.class, EntityDataSerializers.BOOLEAN);
    /**
     * Written each server tick from horizontalCollision so onClimbable gives the same answer on
     * the client.
     */
    private static final EntityDataAccessor<Boolean> IS_CLIMBING = SynchedEntityData.defineId(ApocalypseZombie.class, EntityDataSerializers.BOOLEAN);

    /**
     * Local copies of the synced values, refreshed in onSyncedDataUpdated; they start false like
     * the defaults defined below.
     */
    private boolean hasFinishedSpawning;
    private boolean isClimbing;

    public ApocalypseZombie(EntityType<? extends ApocalypseZombie> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Uses the entity type registered in NaturalDisasters.
     */
    public ApocalypseZombie(Level level) {
        super(NaturalDisasters.APOCALYPSE_ZOMBIE, level);
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource randomSource, DifficultyInstance difficultyInstance) {
        super.populateDefaultEquipmentSlots(randomSource, difficultyInstance);
        // Set after the base call, so the golden helmet replaces whatever the vanilla roll put in
        // the head slot.
        this.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.GOLDEN_HELMET));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // SPAWN_REINFORCEMENTS_CHANCE is added without a value, so it takes the attribute's
        // default.
        return Monster.createMonsterAttributes()
                .add(Attributes.FOLLOW_RANGE, 50.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3F)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.ARMOR, 2.0D)
                .add(Attributes.SPAWN_REINFORCEMENTS_CHANCE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
        super.defineSynchedData(entityData);
        entityData.define(HAS_FINISHED_SPAWNING, false);
        entityData.define(IS_CLIMBING, false);
    }

    @Override
    public void onSyncedDataUpdated(@NotNull EntityDataAccessor<?> entityDataAccessor) {
        super.onSyncedDataUpdated(entityDataAccessor);
        // Only this class's two accessors are cached; other keys are handled by the superclass
        // call above.
        if (entityDataAccessor.equals(HAS_FINISHED_SPAWNING)) {
            this.hasFinishedSpawning = this.entityData.get(HAS_FINISHED_SPAWNING);
        } else if (entityDataAccessor.equals(IS_CLIMBING)) {
            this.isClimbing = this.entityData.get(IS_CLIMBING);
        }
    }

    public boolean hasFinishedSpawning() {
        return this.hasFinishedSpawning;
    }

    public boolean isClimbing() {
        return this.isClimbing;
    }

    private void setHasFinishedSpawning(boolean hasFinishedSpawning) { this.entityData.set(HAS_FINISHED_SPAWNING, true); }

    private void setClimbing(boolean isClimbing) { this.entityData.set(IS_CLIMBING, isClimbing); }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Priority 0 puts this ahead of the zombie goals the superclass adds, and because it
        // claims MOVE, JUMP and LOOK, goals needing those flags cannot run while it is active.
        this.goalSelector.addGoal(0, new WaitToFinishSpawningGoal());
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Lets paths lead up vertical walls, which pairs with onClimbable to make the zombie climb
        // the way a spider does.
        return new WallClimberNavigation(this, level);
    }

    @Override
    public void tick() {
        super.tick();

        if (!this.level().isClientSide()) {
            // Any horizontal collision counts as climbing, so the flag turns on when the zombie
            // walks into a wall and off on the first tick it does not.
            setClimbing(this.horizontalCollision);

            // Progress reaches 1 from tickCount 80; the check on the cached value stops the data
            // being rewritten every later tick.
            if (spawnProgress(0) >= 1 && !hasFinishedSpawning()) {
                this.setHasFinishedSpawning(true);
            }
        } else if (spawnProgress(0) < 1) {
            // Ten particles per client tick, spread over one body width in X and Z and up to 0.2
            // above the feet, each drifting upward at 0.1.
            for (int i = 0; i < 10; i++) {
                this.level().addParticle(
                        new BlockParticleOption(ParticleTypes.BLOCK, this.getBlockStateOn()),
                        this.getRandomX(1.0D),
                        this.getY() + (this.random.nextDouble() * 0.2),
                        this.getRandomZ(1.0D),
                        0,
                        0.1,
                        0);
            }
            // Pitch varies between 0.7 and 1.1 so the repeated hit sounds are not identical.
            this.level().playLocalSound(this.getOnPos(), this.getBlockStateOn().getSoundType().getHitSound(), SoundSource.BLOCKS, 1.0f, 0.7f + (this.random.nextFloat() * 0.4f), false);
        }
    }

    @Override
    public boolean onClimbable() {
        return isClimbing();
    }

    /**
     * Fraction of the 80-tick rise, with tickDelta for partial ticks: tickCount 40 with delta 0.5
     * gives 40.5 / 80 = 0.50625, and anything from 80 on is capped at 1.
     */
    public float spawnProgress(float tickDelta) {
        return Math.min((this.tickCount + tickDelta) / 80f, 1f);
    }

    /**
     * Has no tick or stop logic of its own; canContinueToUse defaults to canUse, so the goal stays
     * active until the finished flag is synced true.
     */
    class WaitToFinishSpawningGoal extends Goal {

        public WaitToFinishSpawningGoal() {
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            return !ApocalypseZombie.this.hasFinishedSpawning();
        }
    }
}
