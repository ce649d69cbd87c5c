/*
 * A single shared registry maps each disaster type to the client ticker that drives its visuals
 * and sounds. init fills the map for the built-in types, and in a development environment it
 * throws if any registered disaster type has no ticker. Callers then use getTicker with a disaster
 * instance. It looks the ticker up by that disaster's type and falls back to a ticker that does
 * nothing, so it never returns null. register calls made after init add entries or replace
 * existing ones.
 */
package com.pribevo.naturaldisasters.client.disasters;

import com.pribevo.naturaldisasters.NaturalDisaster;
import com.pribevo.naturaldisasters.NaturalDisasterType;
import com.pribevo.naturaldisasters.NaturalDisasters;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;

public class NaturalDisasterClientTickers {
    public static final NaturalDisasterClientTickers INSTANCE = new NaturalDisasterClientTickers();

    private static final NaturalDisasterClientTicker<?> EMPTY_TICKER = NaturalDisasterClientTicker.empty();
    /**
     * Keyed by type, so registering the same type twice keeps only the last ticker.
     */
    private final Map<NaturalDisasterType<?>, NaturalDisasterClientTicker<?>> tickers = new HashMap<>();

    public static void init() {
        INSTANCE.register(NaturalDisasters.EARTHQUAKE, NaturalDisasterClientTicker.fromSimpleTicker(NaturalDisasters.EARTHQUAKE));
        INSTANCE.register(NaturalDisasters.LIGHTNING_STORM, NaturalDisasterClientTicker.fromSimpleTicker(NaturalDisasters.LIGHTNING_STORM));
        INSTANCE.register(NaturalDisasters.METEORS, NaturalDisasterClientTicker.fromSimpleTicker(NaturalDisasters.METEORS));
        INSTANCE.register(NaturalDisasters.NUKE, new NukeClientTicker());
        INSTANCE.register(NaturalDisasters.SINKHOLE, NaturalDisasterClientTicker.empty());
        INSTANCE.register(NaturalDisasters.TORNADO, new TornadoClientTicker());
        INSTANCE.register(NaturalDisasters.TSUNAMI, new TsunamiClientTicker());
        INSTANCE.register(NaturalDisasters.ZOMBIE_APOCALYPSE, NaturalDisasterClientTicker.fromSimpleTicker(NaturalDisasters.ZOMBIE_APOCALYPSE));

        // The check runs only in development. It builds a comma-separated list of the registry
        // keys of types that have no entry, for example "a, b". An empty string means every type
        // is covered.
        if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
            var message = NaturalDisasters.NATURAL_DISASTER_TYPES.stream()
                    .filter(t -> !INSTANCE.tickers.containsKey(t))
                    .map(NaturalDisasters.NATURAL_DISASTER_TYPES::getKey)
                    .map(Objects::toString)
                    .collect(Collectors.joining(", "));
            if (!message.isEmpty()) {
                throw new IllegalStateException("Some natural disasters don't have client tickers: " + message);
            }
        }
    }

    public <T extends NaturalDisaster> void register(NaturalDisasterType<T> type, NaturalDisasterClientTicker<T> ticker) {
        this.tickers.put(type, ticker);
    }

    public <T extends NaturalDisaster> NaturalDisasterClientTicker<T> getTicker(T disaster) {
        // An unregistered type is not an error here, because it gets the shared empty ticker
        // instead.
        var ticker = this.tickers.get(disaster.type());
        if (ticker == null) {
            return (NaturalDisasterClientTicker<T>) EMPTY_TICKER;
        }
        // The unchecked cast relies on register pairing each NaturalDisasterType<T> with a ticker
        // for that same T.
        return (NaturalDisasterClientTicker<T>) ticker;
    }
}
