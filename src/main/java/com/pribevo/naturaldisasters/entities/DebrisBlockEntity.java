/*
 * A gravity-free falling block used as floating debris. create spawns it centred on a block
 * position and adds it to the level. Each tick it spins slowly and takes its own vertical push
 * before the falling-block logic moves it. On the server it drifts with random vertical jolts in
 * water and is pulled down by 0.08 per tick out of water, and on the client it gives off bubbles.
 */
package com.pribevo.naturaldisasters.entities;

import com.pribevo.naturaldisasters.NaturalDisasters;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public class DebrisBlockEntity extends FallingBlockEntity {
    public DebrisBlockEntity(EntityType<? extends DebrisBlockEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Gravity is off because tick applies its own pull; it hurts what it lands on at 0.5 per block
     * fallen, up to 1, and drops no item.
     */
    private DebrisBlockEntity(Level level, double x, double y, double z, BlockState blockState) {
        this(NaturalDisasters.DEBRIS_BLOCK, level);
        this.blockState = blockState;
        this.blocksBuilding = true;
        this.setNoGravity(true);
        this.setHurtsEntities(0.5f, 1);
        this.disableDrop();
        this.setPos(x, y, z);
        // Random start rotation in [0, 1) degrees; previous-tick rotation and position are set
        // equal to the current ones so the first rendered frame does not interpolate from the
        // origin.
        this.setXRot(level.getRandom().nextFloat());
        this.setYRot(level.getRandom().nextFloat());
        this.xRotO = this.getXRot();
        this.yRotO = this.getYRot();
        this.setDeltaMovement(Vec3.ZERO);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        this.setStartPos(this.blockPosition());
    }

    public static DebrisBlockEntity create(Level level, BlockPos blockPos, BlockState blockState) {
        // X and Z are centred on the block but Y stays at its bottom; a waterlogged state is
        // stored with waterlogging off so the flying block carries no water.
        var entity = new DebrisBlockEntity(
                level,
                blockPos.getX() + 0.5,
                blockPos.getY(),
                blockPos.getZ() + 0.5,
                blockState.hasProperty(BlockStateProperties.WATERLOGGED) ? blockState.setValue(BlockStateProperties.WATERLOGGED, false) : blockState
        );
        level.addFreshEntity(entity);
        return entity;
    }

    @Override
    public void tick() {
        // Spins by 0.07 and 0.08 degrees per tick, on both sides.
        this.setXRot(this.getXRot()+0.07f);
        this.setYRot(this.getYRot()+0.08f);

        if (!level().isClientSide()) {
            if (this.level().getFluidState(blockPosition()).is(FluidTags.WATER)) {
                // push adds to velocity, so the Gaussian term (standard deviation 0.15) makes it
                // bob while 0.04 per tick along Z builds a steady drift.
                this.push(0, this.level().getRandom().nextGaussian()*0.15, 0.04);
            } else {
                this.push(0, -0.08, 0);
            }
        } else {
            // Three bubbles per client tick at random points scaled by the entity's width and
            // height; this branch does not check for water.
            for (int i = 0; i < 3; i++) {
                this.level().addParticle(
                        ParticleTypes.BUBBLE,
                        this.getX(random.nextDouble()),
                        this.getY(random.nextDouble()),
                        this.getZ(random.nextDouble()),
                        0,
                        0,
                        0);
            }
        }
        // Runs after the push so this tick's movement already includes it.
        super.tick();
    }
}
