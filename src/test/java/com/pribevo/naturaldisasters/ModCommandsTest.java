/*
 * Checks the mod's commands, tool items, creative tab, random spawning and translations against a
 * running game. Before each test, isolate stops disasters in every level, empties the 36 main
 * inventory slots and puts the player at (30.5, 64, 0.5). Commands go through game.run, whose
 * returned text the tests search for results and errors. Every rule a test changes is put back in
 * a finally block. randomTriggering records these restores through set, so they run in the reverse
 * order of the changes.
 */
package com.pribevo.naturaldisasters;

import static com.pribevo.naturaldisasters.NaturalDisasters.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pribevo.naturaldisasters.client.ext.*;
import com.pribevo.naturaldisasters.disasters.Sinkhole;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.*;
import net.minecraft.locale.Language;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.storage.*;
import org.junit.jupiter.api.*;
import standin.host.Game;

class ModCommandsTest {
	static final Game game = Game.start();
	/**
	 * Listed in hotbar order as the tools command fills it, which is also the order the creative
	 * tab adds them; the stopper ends up in slot 8.
	 */
	static final List<String> TOOLS = List.of("Nuke Trigger", "Sinkhole Trigger", "Lightning Storm Trigger", "Earthquake Trigger", "Meteors Trigger",
		"Tornado Trigger", "Zombie Apocalypse Trigger", "Tsunami Trigger", "Natural Disaster Stopper");
	final ServerLevel l = game.server().overworld();
	final NaturalDisastersComponent c = NaturalDisastersComponent.KEY.get(l);

	@BeforeEach
	void isolate() {
		for (var lv : game.server().getAllLevels()) NaturalDisastersComponent.KEY.get(lv).stopAll();
		var inv = game.player().getInventory();
		for (int i = 0; i < 36; i++) inv.setItem(i, ItemStack.EMPTY);
		game.player().setPos(30.5, 64, 0.5);
	}

	/**
	 * Serialises a level's triggering component to JSON, so its enabled flag and next_time can be
	 * read and compared.
	 */
	static JsonObject triggeringData(Level l) {
		var o = new ValueOutput(new JsonObject());
		NaturalDisasterTriggeringComponent.KEY.get(l).writeData(o);
		return o.json();
	}

	@Test
	void modStart() throws Exception {
		// The mod name constant must match the name field of fabric.mod.json.
		assertEquals(JsonParser.parseString(Files.readString(Path.of("src/main/resources/fabric.mod.json"))).getAsJsonObject().get("name").getAsString(), MOD_NAME);
		assertNotNull(game.server().getCommands().getDispatcher().findNode(List.of("disaster")));
		assertTrue(NaturalDisasterTriggeringComponent.KEY.maybeGet(l).isPresent());
		assertNotSame(ClientMethods.EMPTY, CLIENT_METHODS);
		assertEquals(List.of("nuke", "sinkhole", "lightning_storm", "earthquake", "meteors", "tornado", "zombie_apocalypse", "tsunami"),
			NATURAL_DISASTER_TYPES.stream().map(t -> NATURAL_DISASTER_TYPES.getKey(t).getPath()).toList());
		assertInstanceOf(CloudRendererExt.class, Minecraft.getInstance().levelRenderer.cloudRenderer());
		assertInstanceOf(EntityZRotExt.class, game.player());
	}

	@Test
	void spawnCommand() {
		for (var t : NATURAL_DISASTER_TYPES) {
			game.run("/disaster spawn " + NATURAL_DISASTER_TYPES.getKey(t) + " @a");
			// Each spawned type becomes the newest disaster, so the eight types leave eight
			// disasters.
			assertSame(t, c.getDisasters().getLast().type());
		}
		assertEquals(8, c.getDisasters().size());
		c.stopAll();
		assertTrue(game.run("/disaster spawn naturaldisasters:volcano @a").contains("Can't find element 'naturaldisasters:volcano' of type 'naturaldisasters:natural_disasters'"));
		var p = game.player();
		var src = new CommandSourceStack(game.server(), game.server().overworld(), p, p.position(), PermissionSet.ofLevel(1));
		// With permission level 1 the dispatcher reports the command as unknown, and nothing is
		// spawned.
		var e = assertThrows(CommandSyntaxException.class, () -> game.server().getCommands().getDispatcher().execute("disaster spawn naturaldisasters:nuke @a", src));
		assertEquals(CommandSyntaxException.UNKNOWN_COMMAND, e.getRawMessage());
		assertTrue(c.getDisasters().isEmpty());
	}

	@Test
	void toolsCommand() {
		game.run("/disaster tools");
		var inv = game.player().getInventory();
		for (int i = 0; i < 9; i++) {
			var s = inv.getItem(i);
			assertEquals(TOOLS.get(i), s.getHoverName().getString());
			assertEquals(true, s.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
			// Only the stopper in slot 8 gets the barrier item model; the triggers have none.
			assertEquals(i == 8 ? Identifier.withDefaultNamespace("barrier") : null, s.get(DataComponents.ITEM_MODEL));
		}
		assertTrue(inv.getItem(9).isEmpty());
		// This unslashed run is answered with the player-required error.
		assertTrue(game.run("disaster tools").contains("A player is required to run this command here"));
	}

	@Test
	void randomSpawningCommand() {
		var rules = l.getGameRules();
		boolean old = rules.get(RANDOM_SPAWNING);
		try {
			// Checking both values shows the command really changes the flag in every level's
			// component, rather than finding it already set.
			for (boolean v : new boolean[] {true, false}) {
				game.run("/disaster random_spawning " + v);
				for (var lv : game.server().getAllLevels()) assertEquals(v, triggeringData(lv).get("is_enabled").getAsBoolean());
			}
		} finally {
			rules.set(RANDOM_SPAWNING, old, game.server());
		}
	}

	@Test
	void triggerAndStopperItems() {
		game.run("/disaster tools");
		// Slot 1 is the Sinkhole Trigger, used once looking straight down and once straight up.
		game.player().setXRot(90);
		var out = game.run("@use 1");
		game.player().setXRot(-90);
		game.run("@use 1");
		game.player().setXRot(0);
		assertTrue(out.contains("Used Sinkhole Trigger (slot 1): client SUCCESS, server SUCCESS_SERVER"));
		assertEquals(2, c.getDisasters().size());
		for (int i = 0; i < 2; i++) {
			var d = c.getDisasters().get(i);
			assertSame(SINKHOLE, d.type());
			// The downward use stores a centre at y 62 and the upward use one at y 321.
			assertEquals(BlockPos.CODEC.encodeJson(new BlockPos(30, i == 0 ? 62 : 321, 0)), DISASTER_CODEC.encodeJson(d).getAsJsonObject().get("centre"));
		}
		var n = game.server().getLevel(Level.NETHER);
		var nc = NaturalDisastersComponent.KEY.get(n);
		nc.addDisaster(TORNADO.positionalSpawnFunc().apply(n, new BlockPos(300, 64, 0)));
		// The stopper only clears the player's level; the nether tornado survives and is stopped
		// by hand.
		game.run("@use 8");
		assertTrue(c.getDisasters().isEmpty());
		assertEquals(1, nc.getDisasters().size());
		nc.stopAll();
	}

	@Test
	void creativeTab() {
		assertTrue(game.run("@tab op_blocks").contains("added: " + String.join(", ", TOOLS)));
	}

	/**
	 * Each restore goes to the front of undo, so restores run in the reverse order of the changes.
	 * A rule that is set twice therefore ends at the value saved first.
	 */
	static <T> void set(List<Runnable> undo, ServerLevel l, GameRule<T> r, T v) {
		T o = l.getGameRules().get(r);
		undo.add(0, () -> l.getGameRules().set(r, o, game.server()));
		l.getGameRules().set(r, v, game.server());
	}

	@Test
	void randomTriggering() throws Exception {
		var n = game.server().getLevel(Level.NETHER);
		var undo = new ArrayList<Runnable>();
		try {
			for (var t : NATURAL_DISASTER_TYPES) set(undo, l, DISASTER_SPAWN_SETTINGS.get(t).get(Level.OVERWORLD), 0);
			for (var lv : List.of(l, n)) {
				var p = OVERALL_SPAWN_SETTINGS.get(lv.dimension());
				set(undo, lv, p.getFirst(), 20);
				set(undo, lv, p.getSecond(), 0);
			}
			set(undo, l, RANDOM_SPAWNING, true);
			// While every type's overworld setting is 0, 25 steps spawn nothing in either level.
			// Raising only the sinkhole's setting to 1 then spawns exactly one sinkhole in one
			// step.
			game.step(25);
			assertTrue(c.getDisasters().isEmpty());
			assertTrue(NaturalDisastersComponent.KEY.get(n).getDisasters().isEmpty());
			set(undo, l, DISASTER_SPAWN_SETTINGS.get(SINKHOLE).get(Level.OVERWORLD), 1);
			game.step(1);
			assertTrue(c.hasDisaster(Sinkhole.class));
			assertEquals(1, c.getDisasters().size());
			c.stopAll();
			// After the spawn, next_time lies 20 ticks ahead, the value given to the first overall
			// rule.
			assertEquals(l.getGameTime() + 20, triggeringData(l).get("next_time").getAsLong());
			var stale = new MinecraftServer(Path.of(System.getProperty("standin.world")), 1).overworld(); // as on a reload
			var staleNext = triggeringData(stale);
			game.run("/gamerule naturaldisasters:spawn_time/overworld 100");
			assertEquals(l.getGameTime() + 100, triggeringData(l).get("next_time").getAsLong());
			// Changing the rule resets next_time only on the live level, and leaves the second
			// server's copy unchanged.
			assertEquals(staleNext, triggeringData(stale));
			var unlisted = new ServerLevel(game.server(), ResourceKey.create(Registries.DIMENSION, id("skylands")), 1);
			NaturalDisasterTriggeringComponent.KEY.get(unlisted).setEnabled(true);
			// A dimension with no spawn settings never gets a next time, even once enabled.
			assertEquals(Long.MAX_VALUE, triggeringData(unlisted).get("next_time").getAsLong());
			game.run("/save-all");
			var saved = JsonParser.parseString(Files.readString(Path.of(System.getProperty("standin.world"), "overworld.json"))).getAsJsonObject()
				.getAsJsonObject("components").getAsJsonObject("naturaldisasters:natural_disaster_triggering");
			// After saving, the component in the world file must equal the live data. Later
			// changes must differ from it, and readData must restore it exactly.
			assertEquals(triggeringData(l), saved);
			game.run("/disaster random_spawning false");
			game.run("/gamerule naturaldisasters:spawn_time/overworld 40");
			assertNotEquals(saved, triggeringData(l));
			NaturalDisasterTriggeringComponent.KEY.get(l).readData(new ValueInput(saved));
			assertEquals(saved, triggeringData(l));
		} finally {
			undo.forEach(Runnable::run);
			// Saving again after the restores writes the original rules back to the world file
			// that later tests read.
			game.run("/save-all");
		}
	}

	@Test
	void translations() {
		// Beyond the missing-translation list, every mod rule's description, its category label
		// and each disaster's name must have a translation.
		assertIterableEquals(List.of(), Strings.getMissingTranslations());
		var keys = new TreeSet<String>();
		for (var r : BuiltInRegistries.GAME_RULE) if (r.id().startsWith(MOD_ID)) {
			keys.add(r.getDescriptionId());
			keys.add(Strings.key(r.category().label()));
		}
		for (var t : NATURAL_DISASTER_TYPES) keys.add(Strings.key(Strings.disaster(NATURAL_DISASTER_TYPES.wrapAsHolder(t))));
		keys.removeIf(Language.getInstance()::has);
		assertEquals(Set.of(), keys);
	}
}
