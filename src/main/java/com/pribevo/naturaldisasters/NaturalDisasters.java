/*
 * Registers this mod's content when the class loads and wires its runtime hooks at init. Static
 * fields register particle types, sounds, entity types, block tag keys, a custom registry of
 * disaster types and its entries, a dispatch codec, item data components and game rules. Because
 * they are static finals, their textual order matters: the disaster-type registry must be built
 * and filled before DISASTER_SPAWN_SETTINGS calls create, which looks up each type's key.
 * onInitialize adds the /disaster command, a random-spawning listener, the trigger and stopper
 * item hook, creative tab entries, zombie attributes and the settings payload type.
 */
package com.pribevo.naturaldisasters;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.pribevo.naturaldisasters.disasters.Earthquake;
import com.pribevo.naturaldisasters.disasters.LightningStorm;
import com.pribevo.naturaldisasters.disasters.Meteors;
import com.pribevo.naturaldisasters.disasters.Nuke;
import com.pribevo.naturaldisasters.disasters.Sinkhole;
import com.pribevo.naturaldisasters.disasters.Tornado;
import com.pribevo.naturaldisasters.disasters.Tsunami;
import com.pribevo.naturaldisasters.disasters.ZombieApocalypse;
import com.pribevo.naturaldisasters.entities.ApocalypseZombie;
import com.pribevo.naturaldisasters.entities.DebrisBlockEntity;
import com.pribevo.naturaldisasters.entities.Meteor;
import com.pribevo.naturaldisasters.entities.TornadoDebrisBlockEntity;
import com.pribevo.naturaldisasters.particles.MeteorFlameParticleOption;
import com.pribevo.naturaldisasters.particles.NukeSmokeParticleOption;
import com.pribevo.naturaldisasters.particles.TornadoDebrisParticleOption;
import com.pribevo.naturaldisasters.particles.TornadoParticleOption;
import com.pribevo.naturaldisasters.tools.NaturalDisasterTrigger;
import com.pribevo.naturaldisasters.tools.OpenSettingsScreenPayload;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRuleMap;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.BlockHitResult;

import org.ladysnake.cca.api.v8.level.LevelComponentFactoryRegistry;
import org.ladysnake.cca.api.v8.level.LevelComponentInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NaturalDisasters implements ModInitializer, LevelComponentInitializer {
	public static final String MOD_ID = "naturaldisasters";
	/**
	 * Resolved from loader metadata during class initialisation; orElseThrow makes class loading
	 * fail if no mod container with MOD_ID is present, and LOGGER then takes this display name
	 * rather than the id.
	 */
	public static final String MOD_NAME = FabricLoader.getInstance().getModContainer(MOD_ID).orElseThrow().getMetadata().getName();
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

	/**
	 * Not final and starts as ClientMethods.EMPTY, so any code reading it before it is reassigned
	 * gets that default.
	 */
	public static ClientMethods CLIENT_METHODS = ClientMethods.EMPTY;

	/**
	 * Complex particle types carry per-instance data, with the map codec used for serialised form
	 * and the stream codec for network sync; the tsunami plume below is a simple type with no
	 * extra data.
	 */
	public static final ParticleType<MeteorFlameParticleOption> METEOR_FLAME_PARTICLE = Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("meteor_flame"), FabricParticleTypes.complex(MeteorFlameParticleOption.MAP_CODEC, MeteorFlameParticleOption.STREAM_CODEC));
	public static final ParticleType<NukeSmokeParticleOption> NUKE_SMOKE_PARTICLE = Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("nuke_smoke"), FabricParticleTypes.complex(NukeSmokeParticleOption.MAP_CODEC, NukeSmokeParticleOption.STREAM_CODEC));
	public static final ParticleType<TornadoParticleOption> TORNADO_PARTICLE = Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("tornado"), FabricParticleTypes.complex(TornadoParticleOption.MAP_CODEC, TornadoParticleOption.STREAM_CODEC));
	public static final ParticleType<TornadoDebrisParticleOption> TORNADO_DEBRIS_PARTICLE = Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("tornado_debris"), FabricParticleTypes.complex(TornadoDebrisParticleOption.MAP_CODEC, TornadoDebrisParticleOption.STREAM_CODEC));
	public static final SimpleParticleType TSUNAMI_PLUME_PARTICLE = Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("tsunami_plume"), FabricParticleTypes.simple());

	/**
	 * Fixed-range sounds: the tornado carries 64 blocks and the nuke 256 blocks regardless of
	 * volume.
	 */
	public static final SoundEvent TORNADO_SOUND = Registry.register(BuiltInRegistries.SOUND_EVENT, NaturalDisasters.id("tornado"), SoundEvent.createFixedRangeEvent(id("tornado"), 64.f));
	public static final SoundEvent NUKE_SOUND = Registry.register(BuiltInRegistries.SOUND_EVENT, NaturalDisasters.id("nuke"), SoundEvent.createFixedRangeEvent(id("nuke"), 256.f));

	/**
	 * registerEntity calls each supplier immediately. Size is in blocks, tracking range in chunks,
	 * and updateInterval 20 sends position updates every 20 ticks; the zombie keeps the builder's
	 * default interval and has loot, and it needs the attributes registered in onInitialize.
	 */
	public static final EntityType<Meteor> METEOR = registerEntity("meteor", () -> EntityType.Builder.of(Meteor::new, MobCategory.MISC).sized(1.f, 1.f).clientTrackingRange(12).updateInterval(20).noLootTable());
	public static final EntityType<DebrisBlockEntity> DEBRIS_BLOCK = registerEntity("debris_block", () -> EntityType.Builder.of(DebrisBlockEntity::new, MobCategory.MISC).sized(0.98f, 0.98f).clientTrackingRange(10).updateInterval(20).noLootTable());
	public static final EntityType<TornadoDebrisBlockEntity> TORNADO_DEBRIS_BLOCK = registerEntity("tornado_debris_block", () -> EntityType.Builder.of(TornadoDebrisBlockEntity::new, MobCategory.MISC).sized(0.98f, 0.98f).clientTrackingRange(10).updateInterval(20).noLootTable());
	public static final EntityType<ApocalypseZombie> APOCALYPSE_ZOMBIE = registerEntity("apocalypse_zombie", () -> EntityType.Builder.of(ApocalypseZombie::new, MobCategory.MONSTER).sized(0.6f, 1.95f).clientTrackingRange(8));

	/**
	 * Only keys are created here; which blocks belong to each tag comes from data packs.
	 */
	public static final TagKey<Block> TORNADO_DESTROYABLE = TagKey.create(Registries.BLOCK, NaturalDisasters.id("tornado_destroyable"));
	public static final TagKey<Block> TORNADO_DEGRADABLE = TagKey.create(Registries.BLOCK, NaturalDisasters.id("tornado_degradable"));
	public static final TagKey<Block> TORNADO_PICKUPPABLE = TagKey.create(Registries.BLOCK, NaturalDisasters.id("tornado_pickuppable"));

	/**
	 * Key of the custom registry; the spawn command resolves its disaster argument against this
	 * key.
	 */
	public static final ResourceKey<Registry<NaturalDisasterType<?>>> NATURAL_DISASTER_TYPE_REGISTRY_KEY = ResourceKey.createRegistryKey(NaturalDisasters.id("natural_disasters"));
	public static final Registry<NaturalDisasterType<?>> NATURAL_DISASTER_TYPES = FabricRegistryBuilder.create(NATURAL_DISASTER_TYPE_REGISTRY_KEY).buildAndRegister();
	/**
	 * Each entry is the disaster class's own TYPE constant; the command, trigger items,
	 * DISASTER_CODEC and createTools all reach disasters through this registry.
	 */
	public static final NaturalDisasterType<Nuke> NUKE = Registry.register(NATURAL_DISASTER_TYPES, id("nuke"), Nuke.TYPE);
	public static final NaturalDisasterType<Sinkhole> SINKHOLE = Registry.register(NATURAL_DISASTER_TYPES, id("sinkhole"), Sinkhole.TYPE);
	public static final NaturalDisasterType<LightningStorm> LIGHTNING_STORM = Registry.register(NATURAL_DISASTER_TYPES, id("lightning_storm"), LightningStorm.TYPE);
	public static final NaturalDisasterType<Earthquake> EARTHQUAKE = Registry.register(NATURAL_DISASTER_TYPES, id("earthquake"), Earthquake.TYPE);
	public static final NaturalDisasterType<Meteors> METEORS = Registry.register(NATURAL_DISASTER_TYPES, id("meteors"), Meteors.TYPE);
	public static final NaturalDisasterType<Tornado> TORNADO = Registry.register(NATURAL_DISASTER_TYPES, id("tornado"), Tornado.TYPE);
	public static final NaturalDisasterType<ZombieApocalypse> ZOMBIE_APOCALYPSE = Registry.register(NATURAL_DISASTER_TYPES, id("zombie_apocalypse"), ZombieApocalypse.TYPE);
	public static final NaturalDisasterType<Tsunami> TSUNAMI = Registry.register(NATURAL_DISASTER_TYPES, id("tsunami"), Tsunami.TYPE);

	/**
	 * Encodes a disaster by writing its type's registry name and then the fields from that type's
	 * codec; decoding reads the name first to pick the codec, so a disaster whose type is not
	 * registered cannot be encoded.
	 */
	public static final Codec<NaturalDisaster> DISASTER_CODEC = NATURAL_DISASTER_TYPES.byNameCodec().dispatch(NaturalDisaster::type, NaturalDisasterType::codec);

	public static final DataComponentType<NaturalDisasterTrigger> NATURAL_DISASTER_TRIGGER_COMPONENT = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id("natural_disaster_trigger"), NaturalDisasterTrigger.TYPE);
	/**
	 * Marker component: only its presence matters (Unit has one value), and it is both persisted
	 * and synced so the client also sees it.
	 */
	public static final DataComponentType<Unit> NATURAL_DISASTER_STOPPER_COMPONENT = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id("natural_disaster_stopper"), DataComponentType.<Unit>builder().persistent(Unit.CODEC).networkSynchronized(Unit.STREAM_CODEC).build());

	/**
	 * Categories grouping the per-dimension spawn rules in the settings list.
	 */
	public static final GameRuleCategory MVALUE_SPAWNING_OVERWORLD_CATEGORY = GameRuleCategory.register(id("spawning/overworld"));
	public static final GameRuleCategory MVALUE_SPAWNING_NETHER_CATEGORY = GameRuleCategory.register(id("spawning/nether"));
	public static final GameRuleCategory MVALUE_SPAWNING_END_CATEGORY = GameRuleCategory.register(id("spawning/end"));
	/**
	 * Arguments are weights for overworld, nether and end, each clamped to 0..100; for example
	 * TSUNAMI gets 2, 1 and 0, so its end weight is zero. Must stay below the registry entries
	 * because create throws for unregistered types.
	 */
	public static final Map<NaturalDisasterType<?>, Map<ResourceKey<Level>, GameRule<Integer>>> DISASTER_SPAWN_SETTINGS = Map.of(
		NUKE, create(NUKE, 3, 4, 5),
		SINKHOLE, create(SINKHOLE, 10, 5, 10),
		LIGHTNING_STORM, create(LIGHTNING_STORM, 10, 0, 1),
		EARTHQUAKE, create(EARTHQUAKE, 10, 8, 8),
		METEORS, create(METEORS, 6, 5, 20),
		TORNADO, create(TORNADO, 10, 3, 8),
		ZOMBIE_APOCALYPSE, create(ZOMBIE_APOCALYPSE, 6, 10, 3),
		TSUNAMI, create(TSUNAMI, 2, 1, 0)
	);
	/**
	 * Arguments are seconds, converted to ticks inside: overworld and nether default to 300 × 20 =
	 * 6000, end to 2000, and every dimension's variability to 10 × 20 = 200.
	 */
	public static final Map<ResourceKey<Level>, Pair<GameRule<Integer>, GameRule<Integer>>> OVERALL_SPAWN_SETTINGS = createOverallSpawnSettings(300, 300, 100, 10);

	public static final GameRuleCategory MVALUE_BALANCE_CATEGORY = GameRuleCategory.register(id("balance"));
	/**
	 * Defaults to off; the change listener in onInitialize pushes each new value to every level's
	 * triggering component.
	 */
	public static final GameRule<Boolean> RANDOM_SPAWNING = GameRuleBuilder.forBoolean(false).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("random_spawning"));
	/**
	 * Minimum and maximum hole counts are separate rules whose ranges overlap (1..20 and 3..20).
	 */
	public static final GameRule<Integer> EARTHQUAKE_MIN_HOLE_COUNT = GameRuleBuilder.forInteger(6).range(1, 20).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("earthquake/min_hole_count"));
	public static final GameRule<Integer> EARTHQUAKE_MAX_HOLE_COUNT = GameRuleBuilder.forInteger(10).range(3, 20).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("earthquake/max_hole_count"));
	/**
	 * Every duration rule shares the bounds 20..72000; this one and the tornado and tsunami
	 * durations default to 600.
	 */
	public static final GameRule<Integer> LIGHTNING_STORM_DURATION = GameRuleBuilder.forInteger(600).range(20, 72000).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("lightning_storm/duration"));
	public static final GameRule<Integer> LIGHTNING_STORM_INVERSE_INTENSITY = GameRuleBuilder.forInteger(3).range(1, 500).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("lightning_storm/inverse_intensity"));
	public static final GameRule<Integer> METEOR_SHOWER_DURATION = GameRuleBuilder.forInteger(12000).range(20, 72000).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("meteors/duration"));
	public static final GameRule<Integer> METEOR_SHOWER_INTENSITY = GameRuleBuilder.forInteger(10).range(1, 20).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("meteors/intensity"));
	/**
	 * The minimum's range tops out at 50.0 and the maximum's starts at 51.0, so the minimum
	 * strength is always below the maximum; its default of 50 sits at the top of its range.
	 */
	public static final GameRule<Double> NUKE_MIN_STRENGTH = GameRuleBuilder.forDouble(50).range(1.0, 50.0).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("nuke/min_strength"));
	public static final GameRule<Double> NUKE_MAX_STRENGTH = GameRuleBuilder.forDouble(100).range(51.0, 200.0).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("nuke/max_strength"));
	/**
	 * Disjoint ranges again (5..50 and 51..200), so the minimum distance is always below the
	 * maximum.
	 */
	public static final GameRule<Integer> NUKE_MIN_DISTANCE = GameRuleBuilder.forInteger(40).range(5, 50).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("nuke/min_distance"));
	public static final GameRule<Integer> NUKE_MAX_DISTANCE = GameRuleBuilder.forInteger(100).range(51, 200).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("nuke/max_distance"));
	/**
	 * These ranges meet at 1.0, so minimum and maximum sinkhole strength can be equal but the
	 * minimum can never exceed the maximum.
	 */
	public static final GameRule<Double> SINKHOLE_MIN_STRENGTH = GameRuleBuilder.forDouble(0.5).range(0.1, 1.0).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("sinkhole/min_strength"));
	public static final GameRule<Double> SINKHOLE_MAX_STRENGTH = GameRuleBuilder.forDouble(1.3).range(1.0, 3.0).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("sinkhole/max_strength"));
	/**
	 * Distance ranges 1..15 and 16..100 are disjoint, so minimum stays strictly below maximum.
	 */
	public static final GameRule<Integer> SINKHOLE_MIN_DISTANCE = GameRuleBuilder.forInteger(1).range(1, 15).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("sinkhole/min_distance"));
	public static final GameRule<Integer> SINKHOLE_MAX_DISTANCE = GameRuleBuilder.forInteger(20).range(16, 100).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("sinkhole/max_distance"));
	public static final GameRule<Double> TORNADO_WIND_STRENGTH = GameRuleBuilder.forDouble(2.0).range(0.1, 3.0).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tornado/wind_strength"));
	public static final GameRule<Integer> TORNADO_SIZE = GameRuleBuilder.forInteger(40).range(1, 60).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tornado/size"));
	public static final GameRule<Double> TORNADO_DISTANCE = GameRuleBuilder.forDouble(60.0).range(5.0, 200.0).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tornado/distance"));
	public static final GameRule<Integer> TORNADO_DURATION = GameRuleBuilder.forInteger(600).range(20, 72000).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tornado/duration"));
	/**
	 * Minimum and maximum tsunami dimensions all share 1..256; defaults are 50/50/60 for the
	 * minimums and 128/60/80 for the maximums, width/height/length.
	 */
	public static final GameRule<Integer> TSUNAMI_MIN_WIDTH = GameRuleBuilder.forInteger(50).range(1, 256).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tsunami/min_width"));
	public static final GameRule<Integer> TSUNAMI_MIN_HEIGHT = GameRuleBuilder.forInteger(50).range(1, 256).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tsunami/min_height"));
	public static final GameRule<Integer> TSUNAMI_MIN_LENGTH = GameRuleBuilder.forInteger(60).range(1, 256).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tsunami/min_length"));
	public static final GameRule<Integer> TSUNAMI_MAX_WIDTH = GameRuleBuilder.forInteger(128).range(1, 256).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tsunami/max_width"));
	public static final GameRule<Integer> TSUNAMI_MAX_HEIGHT = GameRuleBuilder.forInteger(60).range(1, 256).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tsunami/max_height"));
	public static final GameRule<Integer> TSUNAMI_MAX_LENGTH = GameRuleBuilder.forInteger(80).range(1, 256).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tsunami/max_length"));
	public static final GameRule<Integer> TSUNAMI_DURATION = GameRuleBuilder.forInteger(600).range(20, 72000).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("tsunami/duration"));
	/**
	 * Zombie apocalypse defaults to 1200, twice the other disasters' 600, within the shared
	 * 20..72000 bounds.
	 */
	public static final GameRule<Integer> ZOMBIE_APOCALYPSE_DURATION = GameRuleBuilder.forInteger(1200).range(20, 72000).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("zombie_apocalypse/duration"));
	public static final GameRule<Integer> ZOMBIE_APOCALYPSE_INTENSITY = GameRuleBuilder.forInteger(10).range(1, 20).category(MVALUE_BALANCE_CATEGORY).buildAndRegister(id("zombie_apocalypse/intensity"));

	/**
	 * Registers three integer rules for one disaster type and returns them keyed by dimension.
	 * Rule ids are the type's registry id plus a suffix, so naturaldisasters:nuke yields
	 * naturaldisasters:nuke/spawn_weight/overworld and the matching nether and end ids. Calling it
	 * twice for the same type would try to register the same ids again.
	 */
	public static Map<ResourceKey<Level>, GameRule<Integer>> create(NaturalDisasterType<?> type, int weightO, int weightN, int weightE) {
		Identifier id = NaturalDisasters.NATURAL_DISASTER_TYPES.getKey(type);
		// getKey gives null for a type not in the registry, which would leave no id to derive rule
		// names from, so this fails fast instead.
		if (id == null) {
			throw new IllegalStateException("Unregistered natural disaster type " + type);
		}

		return Map.of(
			Level.OVERWORLD, GameRuleBuilder.forInteger(weightO).range(0, 100).category(MVALUE_SPAWNING_OVERWORLD_CATEGORY).buildAndRegister(id.withSuffix("/spawn_weight/overworld")),
			Level.NETHER, GameRuleBuilder.forInteger(weightN).range(0, 100).category(MVALUE_SPAWNING_NETHER_CATEGORY).buildAndRegister(id.withSuffix("/spawn_weight/nether")),
			Level.END, GameRuleBuilder.forInteger(weightE).range(0, 100).category(MVALUE_SPAWNING_END_CATEGORY).buildAndRegister(id.withSuffix("/spawn_weight/end"))
		);
	}

	/**
	 * Each dimension maps to a pair of (base spawn time, variability), both registered in ticks:
	 * base clamped to 20..24000, variability to 0..24000. The same variability argument feeds all
	 * three dimensions, but each gets its own rule.
	 */
	private static Map<ResourceKey<Level>, Pair<GameRule<Integer>, GameRule<Integer>>> createOverallSpawnSettings(int timeO, int timeN, int timeE, int variability) {
		return Map.of(
			Level.OVERWORLD, Pair.of(
				GameRuleBuilder.forInteger(timeO * 20).range(20, 24000).category(MVALUE_SPAWNING_OVERWORLD_CATEGORY).buildAndRegister(id("spawn_time/overworld")),
				GameRuleBuilder.forInteger(variability * 20).range(0, 24000).category(MVALUE_SPAWNING_OVERWORLD_CATEGORY).buildAndRegister(id("spawn_time_variability/overworld"))
			),
			Level.NETHER, Pair.of(
				GameRuleBuilder.forInteger(timeN * 20).range(20, 24000).category(MVALUE_SPAWNING_NETHER_CATEGORY).buildAndRegister(id("spawn_time/nether")),
				GameRuleBuilder.forInteger(variability * 20).range(0, 24000).category(MVALUE_SPAWNING_NETHER_CATEGORY).buildAndRegister(id("spawn_time_variability/nether"))
			),
			Level.END, Pair.of(
				GameRuleBuilder.forInteger(timeE * 20).range(20, 24000).category(MVALUE_SPAWNING_END_CATEGORY).buildAndRegister(id("spawn_time/end")),
				GameRuleBuilder.forInteger(variability * 20).range(0, 24000).category(MVALUE_SPAWNING_END_CATEGORY).buildAndRegister(id("spawn_time_variability/end"))
			)
		);
	}

	/**
	 * Registers event listeners and networking types; the content above is already registered by
	 * the time this runs because static fields initialise when the class loads.
	 */
	@Override
	public void onInitialize() {
		// Builds /disaster with subcommands spawn <disaster> <targets>, settings and tools, all
		// gated behind gamemaster permission, plus an optional random_spawning redirect.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			LiteralArgumentBuilder<CommandSourceStack> builder =
				Commands.literal("disaster")
					.requires(p -> p.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
					.then(
						Commands.literal("spawn")
							.then(
								Commands.argument("disaster", ResourceArgument.resource(registryAccess, NATURAL_DISASTER_TYPE_REGISTRY_KEY))
									.then(
										Commands.argument("targets", EntityArgument.players()).executes(ctx -> {
											// Resolves the chosen type, passes the source's level
											// and an immutable copy of the target list to its
											// spawnFunc, and hands the resulting disaster to that
											// level's NaturalDisastersComponent. Always reports 1
											// once the players resolve.
											var disaster = ResourceArgument.getResource(ctx, "disaster", NATURAL_DISASTER_TYPE_REGISTRY_KEY);
											var players = EntityArgument.getPlayers(ctx, "targets");
											ctx.getSource().getLevel().getComponent(NaturalDisastersComponent.KEY)
												.addDisaster(
													disaster.value().spawnFunc().apply(ctx.getSource().getLevel(), List.copyOf(players))
												);

											return 1;
										})
									)
							)
					)
					.then(
						Commands.literal("settings")
							.executes(ctx -> {
								// Copies the current value of every available rule into a new
								// GameRuleMap and sends it to the caller; getPlayerOrException
								// makes the command fail when the source is not a player, such as
								// the console.
								var levelRules = ctx.getSource().getLevel().getGameRules();
								var rules = GameRuleMap.of(levelRules.availableRules());
								// Goes through the generic set helper so each rule's wildcard
								// value type is captured and matches the value read for it.
								levelRules.availableRules().forEach(gr -> set(gr, rules, levelRules));
								ServerPlayNetworking.send(ctx.getSource().getPlayerOrException(), new OpenSettingsScreenPayload(rules));
								return 1;
							})
					)
					.then(
						Commands.literal("tools").executes(ctx -> {
							// Inserts the trigger sticks and the stopper into the caller's
							// inventory through the same builder the creative tab uses.
							var player = ctx.getSource().getPlayerOrException();
							createTools(player::addItem);
							return 1;
						})
					);

			// shortcut to the random spawning gamerule command, if that node exists
			var gamerulesNode = dispatcher.findNode(List.of("gamerule", RANDOM_SPAWNING.id()));
			// Only registers the shortcut when the gamerule command already holds this rule's node
			// in the dispatcher; redirect makes /disaster random_spawning parse as /gamerule
			// followed by the rule id.
			if (gamerulesNode != null)
				builder.then(Commands.literal("random_spawning").redirect(gamerulesNode));

			dispatcher.register(builder);
		});

		// For each level key on the server, getLevel may return null, so those are dropped; levels
		// without the triggering component are skipped via maybeGet, and the rest get the new
		// enabled flag.
		GameRuleEvents.changeCallback(RANDOM_SPAWNING).register((newValue, server) -> {
			server.levelKeys().stream()
				.map(server::getLevel)
				.filter(Objects::nonNull)
				.flatMap(l -> NaturalDisasterTriggeringComponent.KEY.maybeGet(l).stream())
				.forEach(nd -> nd.setEnabled(newValue));
		});

		// Handles both tool kinds. The stopper check runs first, so a stack carrying both
		// components only stops disasters. Both branches act only on the server and return SUCCESS
		// on the client so the swing still plays without client-side changes.
		UseItemCallback.EVENT.register((player, level, interactionHand) -> {
			var item = player.getItemInHand(interactionHand);
			if (item.has(NATURAL_DISASTER_STOPPER_COMPONENT)) {
				if (level instanceof ServerLevel) {
					// Clears every active disaster in this level only; other dimensions keep
					// theirs.
					level.getComponent(NaturalDisastersComponent.KEY).stopAll();
					return InteractionResult.SUCCESS_SERVER;
				}
				return InteractionResult.SUCCESS;
			}

			var trigger = item.get(NATURAL_DISASTER_TRIGGER_COMPONENT);
			if (trigger != null) {
				if (level instanceof ServerLevel serverLevel) {
					NaturalDisastersComponent naturalDisasters = level.getComponent(NaturalDisastersComponent.KEY);
					// Casts a ray 256 blocks along the look direction from the eyes, hitting block
					// outlines and fluid sources. If nothing is hit, the miss result still carries
					// the block at the ray's end, so the disaster spawns up to 256 blocks away
					// even in open air.
					BlockHitResult aimingAt = level.clip(new ClipContext(player.getEyePosition(), player.getEyePosition().add(player.getLookAngle().scale(256)), ClipContext.Block.OUTLINE, ClipContext.Fluid.SOURCE_ONLY, player));
					// Spawns through the type's positional function, which receives the aimed-at
					// block, unlike the command path, which passes players.
					naturalDisasters.addDisaster(trigger.type().value().positionalSpawnFunc().apply(serverLevel, aimingAt.getBlockPos()));
					return InteractionResult.SUCCESS_SERVER;
				} else {
					return InteractionResult.SUCCESS;
				}
			}

			// PASS leaves stacks without either component to other handlers and normal item use.
			return InteractionResult.PASS;
		});

		// Adds the same set of tools as /disaster tools to the operator blocks creative tab.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.OP_BLOCKS).register(tab -> createTools(tab::accept));

		// The zombie's attribute set is registered here; the entity type itself was registered at
		// class load.
		FabricDefaultAttributeRegistry.register(APOCALYPSE_ZOMBIE, ApocalypseZombie.createAttributes());

		// Registers the payload sent by /disaster settings so the server can encode it for
		// clients.
		PayloadTypeRegistry.clientboundPlay().register(OpenSettingsScreenPayload.TYPE, OpenSettingsScreenPayload.STREAM_CODEC);
	}

	/**
	 * Emits one glinting stick per registered disaster type, each holding a trigger component that
	 * wraps the type as a registry holder and named from that holder, then one stopper stick shown
	 * with the barrier model. Works for both an inventory and a creative tab because it only needs
	 * a consumer.
	 */
	private static void createTools(Consumer<ItemStack> output) {
		for (var disaster : NATURAL_DISASTER_TYPES) {
			var stack = new ItemStack(Items.STICK);
			stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
			Holder<NaturalDisasterType<?>> holder = NATURAL_DISASTER_TYPES.wrapAsHolder(disaster);
			stack.set(NATURAL_DISASTER_TRIGGER_COMPONENT, new NaturalDisasterTrigger(holder));
			stack.set(DataComponents.ITEM_NAME, Strings.TRIGGER_ITEM_NAME.apply(Strings.disaster(holder)));
			output.accept(stack);
		}

		var stopper = new ItemStack(Items.STICK);
		stopper.set(DataComponents.ITEM_MODEL, Identifier.withDefaultNamespace("barrier"));
		stopper.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
		stopper.set(NATURAL_DISASTER_STOPPER_COMPONENT, Unit.INSTANCE);
		stopper.set(DataComponents.ITEM_NAME, Strings.STOPPER_ITEM_NAME);
		output.accept(stopper);
	}

	/**
	 * Attaches both components to each level, constructing a fresh instance per level through the
	 * constructor references.
	 */
	@Override
	public void registerLevelComponentFactories(LevelComponentFactoryRegistry registry) {
		registry.register(NaturalDisastersComponent.KEY, NaturalDisastersComponent::new);
		registry.register(NaturalDisasterTriggeringComponent.KEY, NaturalDisasterTriggeringComponent::new);
	}

	/**
	 * Generic helper so the type parameter T ties the rule to the value read for it, which a
	 * wildcard rule in the calling lambda could not do directly.
	 */
	private static <T> void set(GameRule<T> gr, GameRuleMap rules, GameRules levelRules) {
		rules.set(gr, levelRules.get(gr));
	}

	/**
	 * Builds an identifier in this mod's namespace; every registration in this class goes through
	 * it.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	/**
	 * Creates the resource key first because building the entity type needs it, then registers the
	 * built type under that same key so the two agree.
	 */
	private static <T extends Entity> EntityType<T> registerEntity(String name, Supplier<EntityType.Builder<T>> builder) {
		var key = ResourceKey.<EntityType<?>>create(Registries.ENTITY_TYPE, id(name));
		var type = builder.get().build(key);
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, type);
	}
}
