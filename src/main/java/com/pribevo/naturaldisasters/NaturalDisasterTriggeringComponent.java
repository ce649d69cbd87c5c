/*
 * Per-level component that decides when a random natural disaster starts in its dimension. On each
 * server tick it checks the game time against a stored next time, but only when it is enabled and
 * at least one non-spectator player is present. Once that time is reached, it picks a disaster
 * type by weighted random choice from per-dimension game rules, spawns it into
 * NaturalDisastersComponent, and schedules the next time through reset. Nothing fires until
 * setEnabled(true) is called. The next time and the enabled flag are saved and loaded with the
 * level.
 */
package com.pribevo.naturaldisasters;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.component.tick.ServerTickingComponent;
import org.ladysnake.cca.api.v8.component.CardinalComponent;

public class NaturalDisasterTriggeringComponent implements CardinalComponent, ServerTickingComponent {
    public static final ComponentKey<NaturalDisasterTriggeringComponent> KEY =
            ComponentRegistry.getOrCreate(NaturalDisasters.id("natural_disaster_triggering"), NaturalDisasterTriggeringComponent.class);

    /**
     * Dimensions whose spawn time rules already have their change callbacks.
     */
    private static final Set<ResourceKey<Level>> RESCHEDULED_DIMENSIONS = ConcurrentHashMap.newKeySet();

    private final Level level;
    /**
     * Game time at or after which the next disaster fires; Long.MAX_VALUE when the dimension has
     * no spawn settings.
     */
    private long nextTime;
    /**
     * Starts off, and serverTick does nothing while this is false.
     */
    private boolean isEnabled = false;

    public NaturalDisasterTriggeringComponent(Level level) {
        this.level = level;
        var dimension = this.level.dimension();
        var settings = NaturalDisasters.OVERALL_SPAWN_SETTINGS.get(dimension);
        // Changing either the base-delay or the spread game rule reschedules the next disaster
        // from now. The callbacks are registered once per dimension and reach the server's current
        // level of it, so levels made again on a reload add none and keep no old level.
        if (settings != null && RESCHEDULED_DIMENSIONS.add(dimension)) {
            GameRuleEvents.changeCallback(settings.getFirst()).register((value, server) -> KEY.get(server.getLevel(dimension)).reset());
            GameRuleEvents.changeCallback(settings.getSecond()).register((value, server) -> KEY.get(server.getLevel(dimension)).reset());
        }
    }

    /**
     * Schedules the next disaster as now plus the base delay plus a uniform offset in [-spread,
     * spread). For example, time 1000, base 6000, spread 2000 and a random double of 0.75 give
     * 1000 + 6000 + 2000 * 0.5 = 8000. On a client level nextTime is left unchanged.
     */
    public void reset() {
        if (level instanceof ServerLevel serverLevel) {
            var settings = NaturalDisasters.OVERALL_SPAWN_SETTINGS.get(serverLevel.dimension());
            if (settings == null) {
                // With no spawn settings for this dimension, the next time is pushed out of reach
                // so nothing ever fires.
                this.nextTime = Long.MAX_VALUE;
            } else {
                this.nextTime = (long)(serverLevel.getGameTime()
                        + serverLevel.getGameRules().get(settings.getFirst())
                        + (serverLevel.getGameRules().get(settings.getSecond()) * ((serverLevel.getRandom().nextDouble() * 2.0)-1.0)));
            }
        }
    }

    @Override
    public void serverTick() {
        if (!this.isEnabled) {
            return;
        }

        // Without a counted player the timer is held, so a time that has already passed fires on
        // the first tick someone is present.
        List<ServerPlayer> players = this.level.players().stream().filter(p -> !p.isSpectator()).filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
        if (players.isEmpty()) {
            return;
        }


        if (level instanceof ServerLevel serverLevel) {
            long time = this.level.getGameTime();
            if (nextTime <= time) {
                NaturalDisastersComponent disasters = NaturalDisastersComponent.KEY.get(this.level);

                // Each entry stores the running total, which is the upper bound of that type's
                // range in [0, total). For example, weights 3, 0, 5 store 3, 3, 8, and a roll of 4
                // picks the third type. A zero-weight type is never picked because its bound
                // equals the one before it.
                LinkedHashMap<NaturalDisasterType<?>, Integer> typeWeights = new LinkedHashMap<>();
                int total = 0;
                for (NaturalDisasterType<?> disasterType : NaturalDisasters.NATURAL_DISASTER_TYPES) {
                    int weight = serverLevel.getGameRules().get(NaturalDisasters.DISASTER_SPAWN_SETTINGS.get(disasterType).get(this.level.dimension()));
                    total += weight;
                    typeWeights.put(disasterType, total);
                }

                // all weights are zero: nothing can be picked
                if (total <= 0) {
                    // Returning leaves nextTime in the past, so this check repeats on every tick
                    // until some weight becomes positive.
                    return;
                }

                int random = this.level.getRandom().nextInt(total);
                for (Map.Entry<NaturalDisasterType<?>, Integer> entry : typeWeights.entrySet()) {
                    if (entry.getValue() > random) {
                        disasters.addDisaster(entry.getKey().spawnFunc().apply(serverLevel, players));
                        // The last entry equals total and the roll is below it, so whenever this
                        // loop runs some type matches, a disaster spawns and the schedule moves
                        // on.
                        this.reset();
                        break;
                    }
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
        // Enabling always restarts the schedule from the current time; disabling keeps the stored
        // time.
        if (enabled) {
            this.reset();
        }
    }

    @Override
    public void readData(ValueInput tag) {
        // Absent values read as next time 0 and disabled.
        nextTime = tag.getLongOr("next_time", 0);
        isEnabled = tag.getBooleanOr("is_enabled", false);
    }

    @Override
    public void writeData(ValueOutput tag) {
        tag.putLong("next_time", nextTime);
        tag.putBoolean("is_enabled", isEnabled);
    }
}
