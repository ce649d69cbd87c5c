package com.pribevo.naturaldisasters.client.entity_renderers;

import net.minecraft.class_1059;
import net.minecraft.class_1540;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/**
 * Draws the entity's block model itself, then still calls super.method_3936 afterwards.
 */
public class DebrisBlockRenderer extends class_897<class_1540> {

    private final class_776 dispatcher;

    public DebrisBlockRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.5F;
        this.dispatcher = context.method_43337();
    }

    @Override
    public void method_3936(class_1540 fallingBlockEntity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        class_2680 blockState = fallingBlockEntity.method_6962();
        if (blockState.method_26217() != class_2464.field_11458) {
            return;
        }

        class_1937 level = fallingBlockEntity.method_37908();
        // Nothing is drawn when the level already holds the identical block state at the entity's
        // block position.
        if (blockState == level.method_8320(fallingBlockEntity.method_24515()) || blockState.method_26217() == class_2464.field_11455) {
            return;
        }

        poseStack.method_22903();
        class_2338 blockPos = class_2338.method_49637(fallingBlockEntity.method_23317(), fallingBlockEntity.method_5829().field_1325, fallingBlockEntity.method_23321());
        // Added before the rotations, so vertices are rotated first and then shifted half a block
        // in x and z.
        poseStack.method_22904(-0.5D, 0.0D, -0.5D);
        poseStack.method_22907(class_7833.field_40716.rotation(entityYaw));
        poseStack.method_22907(class_7833.field_40714.rotation(fallingBlockEntity.method_5695(partialTick)));
        // Passes the constant class_4608.field_21444 instead of packedLight, so the entity's
        // packed light never reaches the block model.
        this.dispatcher.method_3350().method_3374(level, this.dispatcher.method_3349(blockState), blockState, blockPos, poseStack, multiBufferSource.getBuffer(class_4696.method_29359(blockState)), false, class_5819.method_43047(), blockState.method_26190(fallingBlockEntity.method_6964()), class_4608.field_21444);
        poseStack.method_22909();
        super.method_3936(fallingBlockEntity, entityYaw, partialTick, poseStack, multiBufferSource, packedLight);
    }

    @Override
    public class_2960 method_3931(class_1540 fallingBlockEntity) {
        return class_1059.field_5275;
    }
}
