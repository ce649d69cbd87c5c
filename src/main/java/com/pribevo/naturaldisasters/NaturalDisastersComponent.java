package com.pribevo.naturaldisasters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.ToDoubleFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;
import org.ladysnake.cca.api.v3.component.tick.ClientTickingComponent;
import org.ladysnake.cca.api.v3.component.tick.ServerTickingComponent;
import org.ladysnake.cca.api.v8.component.CardinalComponent;

/**
 * The disasters running in one level. The server ticks them and the client level's copy follows
 * by sync, running the client tickers.
 */
public class NaturalDisastersComponent implements CardinalComponent, ServerTickingComponent, ClientTickingComponent, AutoSyncedComponent {
    public static final ComponentKey<NaturalDisastersComponent> KEY =
            ComponentRegistry.getOrCreate(NaturalDisasters.id("natural_disasters"), NaturalDisastersComponent.class);

    /**
     * The network form of a disaster: its type's registry id, then that type's own stream codec,
     * the same way DISASTER_CODEC dispatches for saving.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, NaturalDisaster> DISASTER_STREAM_CODEC =
            ByteBufCodecs.registry(NaturalDisasters.NATURAL_DISASTER_TYPE_REGISTRY_KEY).dispatch(NaturalDisaster::type, NaturalDisasterType::streamCodec);

    private final Level level;
    /**
     * Kept in the order the disasters were added, on both sides.
     */
    private final List<NaturalDisaster> disasters = new ArrayList<>();
    /**
     * Ids of the disasters the server ticked since the last sync. Sent with the next sync packet so
     * the client advances exactly those, then cleared.
     */
    private final Set<UUID> tickedSinceSync = new HashSet<>();

    public NaturalDisastersComponent(Level level) {
        this.level = level;
    }

    /**
     * Synced at once, before the disaster's first server tick, so the client's copy starts from the
     * same state as the server's and the first sync tick brings both to the same count.
     */
    public void addDisaster(NaturalDisaster disaster) {
        this.disasters.add(disaster);
        this.sync();
    }

    public void stopAll() {
        this.disasters.clear();
        this.tickedSinceSync.clear();
        this.sync();
    }

    /**
     * The highest strength among the running disasters of the given type, or 0 when none of that
     * type runs.
     */
    @SuppressWarnings("unchecked")
    public <T extends NaturalDisaster> double getDisasterStrength(NaturalDisasterType<T> type, ToDoubleFunction<T> strength) {
        return this.disasters.stream()
                .filter(d -> d.type() == type)
                // The type check above makes the cast safe: a type only builds its own disasters.
                .mapToDouble(d -> strength.applyAsDouble((T) d))
                .max()
                .orElse(0);
    }

    /**
     * A read-only view of the running disasters, in the order they were added.
     */
    public List<NaturalDisaster> getDisasters() {
        return Collections.unmodifiableList(this.disasters);
    }

    public boolean hasDisaster(Class<? extends NaturalDisaster> disasterClass) {
        return this.disasters.stream().anyMatch(disasterClass::isInstance);
    }

    @Override
    public void serverTick() {
        if (!(this.level instanceof ServerLevel serverLevel)) {
            return;
        }
        if (this.disasters.isEmpty()) {
            return;
        }

        // Finished disasters are dropped; the client drops them too when the synced list no longer
        // holds them.
        this.disasters.removeIf(disaster -> {
            if (disaster.serverTick(serverLevel)) {
                return true;
            }
            this.tickedSinceSync.add(disaster.id());
            return false;
        });
        this.sync();
    }

    private void sync() {
        // Only the server level's component sends; the client's copy is changed by sync packets.
        if (!this.level.isClientSide()) {
            KEY.sync(this.level);
            this.tickedSinceSync.clear();
        }
    }

    @Override
    public void clientTick() {
        for (var disaster : List.copyOf(this.disasters)) {
            NaturalDisasters.CLIENT_METHODS.disasterClientTick(disaster, this.level);
        }
    }

    /**
     * Every running disaster in full, then the ids ticked since the last sync.
     */
    @Override
    public void writeSyncPacket(RegistryFriendlyByteBuf buf, ServerPlayer recipient) {
        buf.writeVarInt(this.disasters.size());
        for (var disaster : this.disasters) {
            DISASTER_STREAM_CODEC.encode(buf, disaster);
        }
        buf.writeVarInt(this.tickedSinceSync.size());
        for (var id : this.tickedSinceSync) {
            buf.writeUUID(id);
        }
    }

    /**
     * A disaster new to the client is taken as decoded: its state already includes the server's
     * ticks, so it gets no sync tick now. One the client already has keeps its own copy (and the
     * client-only state in it, such as unsyncedTick) and gets one sync tick if the server ticked
     * it. One missing from the packet was dropped by the server and is removed.
     */
    @Override
    public void applySyncPacket(RegistryFriendlyByteBuf buf) {
        int count = buf.readVarInt();
        var synced = new ArrayList<NaturalDisaster>(count);
        for (int i = 0; i < count; i++) {
            synced.add(DISASTER_STREAM_CODEC.decode(buf));
        }
        int tickedCount = buf.readVarInt();
        var ticked = new HashSet<UUID>();
        for (int i = 0; i < tickedCount; i++) {
            ticked.add(buf.readUUID());
        }

        Map<UUID, NaturalDisaster> known = new HashMap<>();
        for (var disaster : this.disasters) {
            known.put(disaster.id(), disaster);
        }
        var toSyncTick = new ArrayList<NaturalDisaster>();
        this.disasters.clear();
        for (var disaster : synced) {
            var existing = known.get(disaster.id());
            if (existing == null) {
                this.disasters.add(disaster);
            } else {
                this.disasters.add(existing);
                if (ticked.contains(existing.id())) {
                    toSyncTick.add(existing);
                }
            }
        }
        for (var disaster : toSyncTick) {
            NaturalDisasters.CLIENT_METHODS.disasterClientSyncTick(disaster, this.level);
        }
    }

    @Override
    public void readData(ValueInput tag) {
        this.disasters.clear();
        tag.listOrEmpty("disasters", NaturalDisasters.DISASTER_CODEC).forEach(this.disasters::add);
    }

    @Override
    public void writeData(ValueOutput tag) {
        var list = tag.list("disasters", NaturalDisasters.DISASTER_CODEC);
        this.disasters.forEach(list::add);
    }
}
