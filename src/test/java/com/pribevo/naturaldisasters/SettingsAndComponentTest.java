/*
 * Checks the disaster settings screen and the per-level disaster component by driving one shared
 * game with text commands and ticks. game.run sends a command, or "@click n" / "@slide n v" to
 * press or drag screen control n, and the reply text is searched; game.step(n) runs n ticks. Every
 * test shares the game and its overworld rules, so isolate clears disasters before each test,
 * closeScreen closes any screen after it, and rule changes are undone in finally.
 */
package com.pribevo.naturaldisasters;

import static com.pribevo.naturaldisasters.NaturalDisastersComponent.KEY;
import static org.junit.jupiter.api.Assertions.*;

import com.pribevo.naturaldisasters.client.tools.NaturalDisastersSettingsScreen;
import com.pribevo.naturaldisasters.disasters.Nuke;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.gamerules.GameRules;
import org.junit.jupiter.api.*;
import standin.host.Game;

class SettingsAndComponentTest {
	static final Game game = Game.start();
	final GameRules rules = game.server().overworld().getGameRules();
	final NaturalDisastersComponent server = KEY.get(game.server().overworld());

	@BeforeEach
	void isolate() {
		for (var l : game.server().getAllLevels()) KEY.get(l).stopAll();
		// Puts the player at x -2000, by the nukes the tests spawn (x -2000 to -3000), then runs
		// one tick.
		game.player().setPos(-2000, 64, 0);
		game.step(1);
	}

	@AfterEach
	void closeScreen() {
		if (Minecraft.getInstance().gui.screen() != null) Minecraft.getInstance().gui.setScreen(null);
	}

	static NaturalDisastersComponent client() {
		return KEY.get(Minecraft.getInstance().level);
	}

	@Test
	void settingsCommandOpensScreenWithServerRules() {
		// Without the leading slash the command must be refused for lacking a player; the slashed
		// form below opens the screen.
		assertTrue(game.run("disaster settings").contains("player is required"));
		int width = rules.get(NaturalDisasters.TSUNAMI_MAX_WIDTH);
		try {
			game.run("gamerule naturaldisasters:tsunami/max_width 100");
			var out = game.run("/disaster settings");
			assertInstanceOf(NaturalDisastersSettingsScreen.class, Minecraft.getInstance().gui.screen());
			assertTrue(out.contains("Tsunami Max Width: slider [100]"), out);
			// Control 34 is Cancel; with nothing edited it closes the screen at once.
			assertTrue(game.run("@click 34").contains("[screen closed]"));
		} finally {
			game.run("gamerule naturaldisasters:tsunami/max_width " + width);
		}
	}

	@Test
	void eachTabListsItsRules() {
		game.run("/disaster settings");
		// Each row names the tab control to click, then the lines its reply must contain; Balance
		// comes last and is the only tab listing Random Disaster, as checked below.
		for (var tab : new String[][] {
				{"2", "[Spawning: Overworld] (selected)", "Nuke spawn weighting: slider [3]"},
				{"3", "[Spawning: Nether] (selected)", "Nuke spawn weighting: slider [4]"},
				{"4", "[Spawning: End] (selected)", "Nuke spawn weighting: slider [5]"},
				{"1", "[Balance] (selected)", "Random Disaster Spawning: [OFF]", "Earthquake Min Chasms: slider [6]",
					"Sinkhole Min Strength: slider [0.5]", "Lightning Storm Duration: slider [30]"}}) {
			var out = game.run("@click " + tab[0]);
			for (int i = 1; i < tab.length; i++) assertTrue(out.contains(tab[i]), out);
			assertEquals(tab[0].equals("1"), out.contains("Random Disaster"), out);
		}
	}

	@Test
	void minAboveMaxBlocksDoneAndDoneSendsOnlyChangedRules() {
		int duration = rules.get(NaturalDisasters.LIGHTNING_STORM_DURATION);
		try {
			game.run("/disaster settings");
			// Control 6 is Earthquake Min Chasms; 15 exceeds the max of 10, so Done (control 33)
			// turns inactive with a red tooltip.
			var out = game.run("@slide 6 15");
			assertTrue(out.contains("[Done] (inactive)") && out.contains("tooltip (red):")
				&& out.contains("Earthquake Min Chasms must not be greater than Earthquake Max Chasms"), out);
			assertTrue(game.run("@click 33").contains("inactive"));
			assertFalse(game.run("@slide 6 10").contains("inactive"));
			// Sliding to 10 equals the max and is allowed; 6 puts back the value the screen opened
			// with.
			assertFalse(game.run("@slide 6 6").contains("inactive"));
			game.run("@slide 8 45");
			out = game.run("@click 33");
			// Exactly one Gamerule line: min chasms is back at its old value, so only the duration
			// is sent, with slider 45 stored as 900.
			assertEquals(2, out.split("\\[server] Gamerule").length, out);
			assertTrue(out.contains("lightning_storm/duration is now set to: 900"), out);
			assertEquals(900, rules.get(NaturalDisasters.LIGHTNING_STORM_DURATION));
			assertNull(Minecraft.getInstance().gui.screen());
		} finally {
			rules.set(NaturalDisasters.LIGHTNING_STORM_DURATION, duration, game.server());
		}
	}

	@Test
	void cancelWithChangesAsksToDiscard() {
		game.run("/disaster settings");
		game.run("@slide 7 12");
		// Cancel with an edit asks first; 2 goes back with 12 kept, and 34 then 1 discards,
		// leaving the rule at 10.
		assertTrue(game.run("@click 34").contains("Discard changes?"));
		assertTrue(game.run("@click 2").contains("Earthquake Max Chasms: slider [12]"));
		game.run("@click 34");
		assertTrue(game.run("@click 1").contains("[screen closed]"));
		assertEquals(10, rules.get(NaturalDisasters.EARTHQUAKE_MAX_HOLE_COUNT));
	}

	@Test
	void disasterRunsOnBothSidesUntilDone() {
		var nuke = new Nuke(new BlockPos(-2000, 64, 100), 2);
		server.addDisaster(nuke);
		assertTrue(game.step(3).contains("naturaldisasters:nuke=1"));
		// The client holds its own Nuke with the same id, type and tick count.
		var copy = (Nuke) client().getDisasters().getFirst();
		assertNotSame(nuke, copy);
		assertEquals(nuke.id(), copy.id());
		assertEquals(NaturalDisasters.NUKE, copy.type());
		assertEquals(3, copy.ticksExisted);
		game.step(1);
		// Later ticks update that same client object instead of replacing it.
		assertSame(copy, client().getDisasters().getFirst());
		assertEquals(4, copy.ticksExisted);
		// After LIFETIME - 1 more ticks, with ticksExisted at LIFETIME + 3, both sides have
		// dropped the nuke.
		game.step(Nuke.LIFETIME - 1);
		assertTrue(server.getDisasters().isEmpty());
		assertTrue(client().getDisasters().isEmpty());
	}

	@Test
	void strengthIsHighestOfTypeAndStopAllClearsBothSides() {
		server.addDisaster(new Nuke(new BlockPos(-2500, 64, 100), 2));
		server.addDisaster(new Nuke(new BlockPos(-2500, 64, -100), 5));
		game.step(1);
		assertEquals(5, server.getDisasterStrength(NaturalDisasters.NUKE, n -> n.strength));
		// No running tornado gives 0, even though the strength function would return 1.
		assertEquals(0, server.getDisasterStrength(NaturalDisasters.TORNADO, t -> 1));
		assertEquals(2, client().getDisasters().size());
		server.stopAll();
		// No step is needed for the client list to empty after stopAll.
		assertTrue(server.getDisasters().isEmpty() && client().getDisasters().isEmpty());
	}

	@Test
	void runningDisasterIsSavedAndLoadedAtStart() {
		var nuke = new Nuke(new BlockPos(-3000, 64, 100), 2);
		server.addDisaster(nuke);
		game.step(5);
		game.run("save-all");
		// Opens a second server on the saved world folder and reads the nuke back, tick count
		// included.
		var loaded = (Nuke) KEY.get(new MinecraftServer(Path.of(System.getProperty("standin.world")), 1).overworld()).getDisasters().getFirst();
		assertEquals(nuke.id(), loaded.id());
		assertEquals(nuke.centre, loaded.centre);
		assertEquals(2, loaded.strength);
		assertEquals(5, loaded.ticksExisted);
	}
}
