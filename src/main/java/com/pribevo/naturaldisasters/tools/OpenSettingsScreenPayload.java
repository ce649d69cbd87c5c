/*
 * A network payload that carries a game rule map, identified by the "open_settings_screen" id.
 */
package com.pribevo.naturaldisasters.tools;

import com.pribevo.naturaldisasters.NaturalDisasters;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.level.gamerules.GameRuleMap;

public record OpenSettingsScreenPayload(
        GameRuleMap gameRuleMap
) implements CustomPacketPayload {
    public static final Type<OpenSettingsScreenPayload> TYPE = new Type<>(NaturalDisasters.id("open_settings_screen"));
    /**
     * It reuses GameRuleMap's persistent Codec through ByteBufCodecs.fromCodec rather than a
     * dedicated stream codec.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenSettingsScreenPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.fromCodec(GameRuleMap.CODEC), OpenSettingsScreenPayload::gameRuleMap,
            OpenSettingsScreenPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
