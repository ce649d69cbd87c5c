/*
 * Produces the mod's generated data. It builds every MRegistry entry on the first call, then
 * attaches a fixed set of providers to a single pack. The overridden generate hooks supply what
 * those providers ask for: English translations and three tornado block tags. Many translation
 * keys are derived at run time from the disaster-type registry and the per-world spawn settings,
 * so names added there need matching entries here. The item and damage-type tag hooks add nothing,
 * and the damage-type dynamic registry provider configures no entries.
 */
package com.pribevo.naturaldisasters;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_1937;
import net.minecraft.class_3481;
import net.minecraft.class_7225;

import org.jetbrains.annotations.NotNull;

import xyz.amymialee.mialib.templates.MDataGen;
import xyz.amymialee.mialib.templates.MRegistry;

public class NaturalDisastersDataGen extends MDataGen {
    /**
     * Static, so only the first onInitializeDataGenerator call in the JVM triggers tryBuildAll,
     * even if more than one instance exists.
     */
    private static boolean initialized = false;

    @Override
    public void onInitializeDataGenerator(@NotNull FabricDataGenerator generator) {
        if (!initialized) {
            // The label passed is the mod id followed by " Datagen".
            MRegistry.tryBuildAll("%s Datagen".formatted(generator.getModId()));
            initialized = true;
        }
        // Each lambda receives the data output and a registries future. Only the preset and tag
        // providers use the future; the others take just the output.
        var pack = generator.createPack();
        pack.addProvider((fabricDataOutput, completableFuture) -> new MBlockLootTableProvider(this, fabricDataOutput));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MLanguageProvider(this, fabricDataOutput));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MLootTableProvider(this, fabricDataOutput));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MModelProvider(this, fabricDataOutput));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MFlatLevelGeneratorPresetProvider(this, fabricDataOutput, completableFuture));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MBlockTagProvider(this, fabricDataOutput, completableFuture));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MItemTagProvider(this, fabricDataOutput, completableFuture));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MFluidTagProvider(this, fabricDataOutput, completableFuture));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MEntityTypeTagProvider(this, fabricDataOutput, completableFuture));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MGameEventTagProvider(this, fabricDataOutput, completableFuture));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MDamageTypeTagProvider(this, fabricDataOutput, completableFuture));
        pack.addProvider((fabricDataOutput, completableFuture) -> new MFlatLevelGeneratorPresetTagProvider(this, fabricDataOutput, completableFuture));
        // The constructor of DamageTypes already matches the (output, registries future) factory
        // shape, so a method reference is enough.
        pack.addProvider(DamageTypes::new);
    }

    @Override
    protected void generateTranslations(MLanguageProvider provider, FabricLanguageProvider.@NotNull TranslationBuilder builder) {
        builder.add("subtitle.naturaldisasters.tornado", "Tornado blows");
        builder.add("subtitle.naturaldisasters.nuke", "Nuke explodes");

        builder.add(NaturalDisasters.DEBRIS_BLOCK, "Debris Block");
        builder.add(NaturalDisasters.APOCALYPSE_ZOMBIE, "Apocalypse Zombie");

        builder.add(NaturalDisasters.METEOR, "Meteor");

        // Every registered disaster type has to appear here, or the name lookups below return null
        // for it. Map.of throws IllegalArgumentException if a key is repeated.
        Map<NaturalDisasterType<?>, String> disasterNames = Map.of(
                NaturalDisasters.NUKE, "Nuke",
                NaturalDisasters.SINKHOLE, "Sinkhole",
                NaturalDisasters.LIGHTNING_STORM, "Lightning Storm",
                NaturalDisasters.EARTHQUAKE, "Earthquake",
                NaturalDisasters.METEORS, "Meteors",
                NaturalDisasters.TORNADO, "Tornado",
                NaturalDisasters.ZOMBIE_APOCALYPSE, "Zombie Apocalypse",
                NaturalDisasters.TSUNAMI, "Tsunami");

        builder.add(NaturalDisasters.MVALUE_SPAWNING_OVERWORLD_CATEGORY.getTranslationKey(), "Natural Disasters Spawning: Overworld");
        builder.add(NaturalDisasters.MVALUE_SPAWNING_NETHER_CATEGORY.getTranslationKey(), "Natural Disasters Spawning: Nether");
        builder.add(NaturalDisasters.MVALUE_SPAWNING_END_CATEGORY.getTranslationKey(), "Natural Disasters Spawning: End");

        // Suffixes appended after "/spawn_weight" to form one spawn-weight key per world.
        var dimensions = new String[] {"/overworld", "/nether", "/end"};
        // For each registered disaster type, this adds one name entry plus a label and a
        // description for each of the three worlds, so 7 translations per type.
        for (var entry : NaturalDisasters.NATURAL_DISASTER_TYPES.method_29722()) {
            builder.add(entry.getKey().method_29177().method_42094(), disasterNames.get(entry.getValue()));
            for (var dim : dimensions) {
                // For a type id and "/nether", the id gains "/spawn_weight" and then "/nether"
                // before method_42093 forms the key with "mvalue".
                var key = entry.getKey().method_29177().method_48331("/spawn_weight").method_48331(dim).method_42093("mvalue");
                var value = "%s spawn weighting".formatted(disasterNames.get(entry.getValue()));
                builder.add(key, value);
                // The description key is the label key with ".desc" appended, and it reuses the
                // same text.
                builder.add(key + ".desc", value);
            }
        }

        // OVERALL_SPAWN_SETTINGS must hold a pair for each of these three worlds, or getFirst
        // fails on null. The first of the pair is labelled as the time between spawns and the
        // second as its variability.
        for (var dim : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            var valueT = "Time between spawns";
            var valueV = "Variability of spawn times";
            var settings = NaturalDisasters.OVERALL_SPAWN_SETTINGS.get(dim);
            builder.add(settings.getFirst().getTranslationKey(), valueT);
            builder.add(settings.getFirst().getDescriptionTranslationKey(), valueT);
            builder.add(settings.getSecond().getTranslationKey(), valueV);
            builder.add(settings.getSecond().getDescriptionTranslationKey(), valueV);
        }

        builder.add(NaturalDisasters.MVALUE_BALANCE_CATEGORY.getTranslationKey(), "Natural Disasters Balance");

        // Labels for the balance settings. The block of description keys further down repeats this
        // list, adding "(Seconds)" to the duration entries.
        builder.add(NaturalDisasters.EARTHQUAKE_MIN_HOLE_COUNT.getTranslationKey(), "Earthquake Min Chasms");
        builder.add(NaturalDisasters.EARTHQUAKE_MAX_HOLE_COUNT.getTranslationKey(), "Earthquake Max Chasms");

        builder.add(NaturalDisasters.LIGHTNING_STORM_DURATION.getTranslationKey(), "Lightning Storm Duration");
        builder.add(NaturalDisasters.LIGHTNING_STORM_INVERSE_INTENSITY.getTranslationKey(), "Lightning Storm Inverse Intensity");

        builder.add(NaturalDisasters.METEOR_SHOWER_DURATION.getTranslationKey(), "Meteors Duration");
        builder.add(NaturalDisasters.METEOR_SHOWER_INTENSITY.getTranslationKey(), "Meteors Intensity");

        builder.add(NaturalDisasters.NUKE_MIN_STRENGTH.getTranslationKey(), "Nuke Min Strength");
        builder.add(NaturalDisasters.NUKE_MAX_STRENGTH.getTranslationKey(), "Nuke Max Strength");
        builder.add(NaturalDisasters.NUKE_MIN_DISTANCE.getTranslationKey(), "Nuke Min Spawn Distance");
        builder.add(NaturalDisasters.NUKE_MAX_DISTANCE.getTranslationKey(), "Nuke Max Spawn Distance");

        builder.add(NaturalDisasters.SINKHOLE_MIN_STRENGTH.getTranslationKey(), "Sinkhole Min Strength");
        builder.add(NaturalDisasters.SINKHOLE_MAX_STRENGTH.getTranslationKey(), "Sinkhole Max Strength");
        builder.add(NaturalDisasters.SINKHOLE_MIN_DISTANCE.getTranslationKey(), "Sinkhole Min Spawn Distance");
        builder.add(NaturalDisasters.SINKHOLE_MAX_DISTANCE.getTranslationKey(), "Sinkhole Max Spawn Distance");

        builder.add(NaturalDisasters.TORNADO_WIND_STRENGTH.getTranslationKey(), "Tornado Wind Strength");
        builder.add(NaturalDisasters.TORNADO_SIZE.getTranslationKey(), "Tornado Radius");
        builder.add(NaturalDisasters.TORNADO_DISTANCE.getTranslationKey(), "Tornado Movement Distance");
        builder.add(NaturalDisasters.TORNADO_DURATION.getTranslationKey(), "Tornado Duration");

        builder.add(NaturalDisasters.TSUNAMI_DURATION.getTranslationKey(), "Tsunami Duration");

        builder.add(NaturalDisasters.ZOMBIE_APOCALYPSE_DURATION.getTranslationKey(), "Zombie Apocalypse Duration");
        builder.add(NaturalDisasters.ZOMBIE_APOCALYPSE_INTENSITY.getTranslationKey(), "Zombie Apocalypse Intensity");

        // Description keys, shown by the seconds button as the tooltip; they mirror the labels
        // above.
        builder.add(NaturalDisasters.EARTHQUAKE_MIN_HOLE_COUNT.getDescriptionTranslationKey(), "Earthquake Min Chasms");
        builder.add(NaturalDisasters.EARTHQUAKE_MAX_HOLE_COUNT.getDescriptionTranslationKey(), "Earthquake Max Chasms");

        builder.add(NaturalDisasters.LIGHTNING_STORM_DURATION.getDescriptionTranslationKey(), "Lightning Storm Duration (Seconds)");
        builder.add(NaturalDisasters.LIGHTNING_STORM_INVERSE_INTENSITY.getDescriptionTranslationKey(), "Lightning Storm Inverse Intensity");

        builder.add(NaturalDisasters.METEOR_SHOWER_DURATION.getDescriptionTranslationKey(), "Meteors Duration (Seconds)");
        builder.add(NaturalDisasters.METEOR_SHOWER_INTENSITY.getDescriptionTranslationKey(), "Meteors Intensity");

        builder.add(NaturalDisasters.NUKE_MIN_STRENGTH.getDescriptionTranslationKey(), "Nuke Min Strength");
        builder.add(NaturalDisasters.NUKE_MAX_STRENGTH.getDescriptionTranslationKey(), "Nuke Max Strength");
        builder.add(NaturalDisasters.NUKE_MIN_DISTANCE.getDescriptionTranslationKey(), "Nuke Min Spawn Distance");
        builder.add(NaturalDisasters.NUKE_MAX_DISTANCE.getDescriptionTranslationKey(), "Nuke Max Spawn Distance");

        builder.add(NaturalDisasters.SINKHOLE_MIN_STRENGTH.getDescriptionTranslationKey(), "Sinkhole Min Strength");
        builder.add(NaturalDisasters.SINKHOLE_MAX_STRENGTH.getDescriptionTranslationKey(), "Sinkhole Max Strength");
        builder.add(NaturalDisasters.SINKHOLE_MIN_DISTANCE.getDescriptionTranslationKey(), "Sinkhole Min Spawn Distance");
        builder.add(NaturalDisasters.SINKHOLE_MAX_DISTANCE.getDescriptionTranslationKey(), "Sinkhole Max Spawn Distance");

        builder.add(NaturalDisasters.TORNADO_WIND_STRENGTH.getDescriptionTranslationKey(), "Tornado Wind Strength");
        builder.add(NaturalDisasters.TORNADO_SIZE.getDescriptionTranslationKey(), "Tornado Radius");
        builder.add(NaturalDisasters.TORNADO_DISTANCE.getDescriptionTranslationKey(), "Tornado Movement Distance");
        builder.add(NaturalDisasters.TORNADO_DURATION.getDescriptionTranslationKey(), "Tornado Duration (Seconds)");

        builder.add(NaturalDisasters.TSUNAMI_DURATION.getDescriptionTranslationKey(), "Tsunami Duration (Seconds)");

        builder.add(NaturalDisasters.ZOMBIE_APOCALYPSE_DURATION.getDescriptionTranslationKey(), "Zombie Apocalypse Duration (Seconds)");
        builder.add(NaturalDisasters.ZOMBIE_APOCALYPSE_INTENSITY.getDescriptionTranslationKey(), "Zombie Apocalypse Intensity");
    }

    @Override
    protected void generateItemTags(MItemTagProvider provider, class_7225.class_7874 registries) {
    }

    @Override
    protected void generateBlockTags(MBlockTagProvider provider, class_7225.class_7874 registries) {
        // All three tornado tags are built only from vanilla block tag references, so their
        // contents follow whatever those tags hold.
        provider.getOrCreateTagBuilder(NaturalDisasters.TORNADO_PICKUPPABLE)
                .forceAddTag(class_3481.field_15503)
                .forceAddTag(class_3481.field_15481)
                .forceAddTag(class_3481.field_21953)
                .forceAddTag(class_3481.field_15466)
                .forceAddTag(class_3481.field_15460)
                .forceAddTag(class_3481.field_44469);
        provider.getOrCreateTagBuilder(NaturalDisasters.TORNADO_DESTROYABLE)
                .forceAddTag(class_3481.field_44471)
                .forceAddTag(class_3481.field_20339)
                .forceAddTag(class_3481.field_20342);
        provider.getOrCreateTagBuilder(NaturalDisasters.TORNADO_DEGRADABLE)
                .forceAddTag(class_3481.field_29822);
    }

    @Override
    protected void generateDamageTypeTags(MDamageTypeTagProvider provider, class_7225.class_7874 registries) {
    }

    /**
     * Registered in the pack as a dynamic-registry provider, but its configure adds nothing.
     */
    private static class DamageTypes extends FabricDynamicRegistryProvider {
        public DamageTypes(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, registriesFuture);
        }

        @Override
        protected void configure(class_7225.class_7874 registries, Entries entries) {

        }

        @Override
        public String method_10321() {
            return "Damage types";
        }
    }
}
