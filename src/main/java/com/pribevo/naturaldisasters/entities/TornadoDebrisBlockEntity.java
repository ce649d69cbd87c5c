/*
 * Tornado debris: a falling block that keeps normal gravity and spins quickly, spawned by create
 * centred on a block position. Unlike DebrisBlockEntity it gets no push of its own, so its tick
 * only adds rotation before the falling-block logic runs.
 */
package com.pribevo.naturaldisasters.entities;

import com.pribevo.naturaldisasters.NaturalDisasters;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public class TornadoDebrisBlockEntity extends FallingBlockEntity {
    public TornadoDebrisBlockEntity(EntityType<? extends TornadoDebrisBlockEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Gravity stays on; it hurts what it lands on at 0.5 per block fallen, up to 1, and drops no
     * item, and previous-tick rotation and position match the current ones so rendering starts in
     * place.
     */
    private TornadoDebrisBlockEntity(Level level, double x, double y, double z, BlockState blockState) {
        this(NaturalDisasters.TORNADO_DEBRIS_BLOCK, level);
        this.blockState = blockState;
        this.blocksBuilding = true;
        this.setHurtsEntities(0.5f, 1);
        this.disableDrop();
        this.setPos(x, y, z);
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

    public static TornadoDebrisBlockEntity create(Level level, BlockPos blockPos, BlockState blockState) {
        // X and Z are centred on the block, Y is its bottom, and a waterlogged state loses its
        // water before being carried.
        var entity = new TornadoDebrisBlockEntity(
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
        // Spins 0.7 degrees per tick in pitch and 0.2 in yaw, much faster than the floating
        // debris.
        this.setXRot(this.getXRot()+0.7f);
        this.setYRot(this.getYRot()+0.2f);
        super.tick();
    }
}
