/*
 * Runs each disaster in a live game and checks what it does to blocks, entities and the player,
 * and what the text returned by each step reports. Most tests begin with at, which stops disasters
 * in every level and moves the player to an area of its own, so one test's effects cannot reach
 * the next. spawn builds a disaster through its type's positional spawn function and adds it to
 * the overworld component. The tests then advance the game with G.step and search the returned
 * text with assertFinds. The last tests build disasters directly and check their pure calculations
 * without stepping the game.
 */
package com.pribevo.naturaldisasters;

import static com.pribevo.naturaldisasters.NaturalDisasters.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pribevo.naturaldisasters.disasters.*;
import com.pribevo.naturaldisasters.entities.*;
import java.util.List;
import java.util.UUID;
import java.util.regex.*;
import java.util.stream.Stream;
import net.minecraft.core.Direction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class DisasterEffectsTest {
	/**
	 * One game is shared by every test, and L is its overworld, where spawn places disasters.
	 */
	static final Game G = Game.start();
	static final ServerLevel L = G.server().overworld();

	// Own area k (x = 2000 + 500k): no disasters anywhere, player reset there.
	static String at(int k) {
		for (var l : G.server().getAllLevels()) NaturalDisastersComponent.KEY.get(l).stopAll();
		var p = G.player();
		p.setPos(2000.5 + 500 * k, 64, .5);
		p.setDeltaMovement(Vec3.ZERO);
		p.setHealth(20);
		return G.step(1);
	}

	/**
	 * The position is always (x, y, 0) in the overworld; the lightning storm's spawn ignores it.
	 */
	static <T extends NaturalDisaster> T spawn(NaturalDisasterType<T> type, int x, int y) {
		T d = type.positionalSpawnFunc().apply(L, new BlockPos(x, y, 0));
		NaturalDisastersComponent.KEY.get(L).addDisaster(d);
		return d;
	}

	static boolean has(Class<? extends NaturalDisaster> c) {
		return NaturalDisastersComponent.KEY.get(L).hasDisaster(c);
	}

	/**
	 * Each part is a regular expression that only has to occur somewhere in out; a failure shows
	 * the whole output.
	 */
	static void assertFinds(String out, String... parts) {
		for (String s : parts) assertTrue(Pattern.compile(s).matcher(out).find(), s + " in\n" + out);
	}

	@Test
	void nuke() {
		at(0);
		var zombie = EntityType.ZOMBIE.spawn(L, new BlockPos(2042, 64, 0), EntitySpawnReason.EVENT);
		// At 0.9 of the radius on both x and z, the player is about 1.27 radii from the centre:
		// inside the box on each axis but beyond the sphere, so full health afterwards shows the
		// damage stays within the sphere.
		double corner = Nuke.getRadius(42, spawn(NUKE, 2040, 64).strength) * .9;
		G.player().setPos(2040.5 - corner, 64, .5 + corner); // inside the blast's box, outside its sphere
		String out = G.step(42);
		assertTrue(L.getBlockState(new BlockPos(2040, 46, 0)).isAir());
		assertFalse(zombie.isAlive());
		assertEquals(20, G.player().getHealth());
		assertFinds(out, "stone -> (andesite|gravel|magma_block|netherrack)", "grass_block -> (dirt|podzol|mycelium|coarse_dirt)", "-> dead_bush", "flashed on [1-9]",
			"particles naturaldisasters:nuke_smoke: \\+[1-9]", "particles minecraft:explosion_emitter: \\+[1-9]", "naturaldisasters:nuke=1[,}]");
	}

	static int surfaceY(int x) {
		// The height above the top motion-blocking block of column (x, 0), ignoring leaves.
		return L.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, 0);
	}

	@Test
	void sinkhole() {
		at(1);
		spawn(SINKHOLE, 2520, 64);
		G.step(50);
		// After 50 steps the centre has already dropped, but the sinkhole is still active.
		int half = surfaceY(2520);
		assertTrue(half < 64 && has(Sinkhole.class));
		G.step(52);
		assertFalse(has(Sinkhole.class));
		// Once it ends, the centre is lower than at the halfway check and no higher than the
		// ground 3 blocks out, which has also sunk, while ground 15 blocks out is still at 64.
		assertTrue(surfaceY(2520) < half && surfaceY(2520) <= surfaceY(2523) && surfaceY(2523) < 64 && surfaceY(2535) == 64);
		assertTrue(L.getBlockState(new BlockPos(2520, -64, 0)).is(Blocks.BEDROCK));
		var nether = G.server().getLevel(Level.NETHER);
		// Added straight to the nether component, because spawn only targets the overworld.
		NaturalDisastersComponent.KEY.get(nether).addDisaster(SINKHOLE.positionalSpawnFunc().apply(nether, new BlockPos(2520, 105, 0)));
		G.step(102);
		assertTrue(nether.getBlockState(new BlockPos(2520, 123, 0)).is(Blocks.NETHERRACK)); // 20 above is in the roof, which stays up
	}

	@Test
	void lightningStorm() {
		at(2);
		var rules = L.getGameRules();
		int old = rules.get(LIGHTNING_STORM_DURATION);
		// spawn reads the duration rule once into the storm, so the rule only needs to be 20
		// during spawn and is restored straight away in finally.
		rules.set(LIGHTNING_STORM_DURATION, 20, G.server());
		LightningStorm storm;
		try {
			storm = spawn(LIGHTNING_STORM, 3000, 64);
		} finally {
			rules.set(LIGHTNING_STORM_DURATION, old, G.server());
		}
		int bolts = 0;
		// With a duration of 20, serverTick's post-increment check first returns true on its 22nd
		// call, so the storm is expected to be gone after these 22 steps.
		for (int t = 1; t <= 22; t++) {
			String out = G.step(1);
			// A 20-tick storm fades over min(100, 10) = 10 ticks, so step 5 gives 5/10, step 10
			// gives 1, and step 15 gives min(15, 5)/10 = 0.5.
			if (t % 5 == 0 && t < 20) assertEquals(t == 10 ? 1 : .5, storm.fadeAmount(), 1e-9);
			if (t == 10) {
				// The negative lookahead only requires the sky colour to differ from #78A7FF while
				// the fade is full.
				assertFinds(out, "sky: rain level 1.00, sky colour #(?!78A7FF)");
				Matcher m = Pattern.compile("clouds: (\\d+) of 1024 cells filled \\((\\d+)").matcher(out);
				// The first number reported for the clouds must be larger than the number in
				// brackets after it.
				assertTrue(m.find() && Integer.parseInt(m.group(1)) > Integer.parseInt(m.group(2)), out);
			}
			if (t == 20) assertFinds(out, "rain level 0.00");
			for (var e : L.getAllEntities())
				if (e instanceof LightningBolt b) {
					// Bolts are counted every step, and each one must lie within 50 blocks of
					// (3000, 0), just beyond the storm's 48-block strike range around the player.
					assertTrue(Math.abs(b.getX() - 3000) < 50 && Math.abs(b.getZ()) < 50);
					bolts++;
				}
		}
		assertTrue(bolts > 0);
		assertFalse(has(LightningStorm.class));
	}

	@Test
	void earthquake() {
		at(3);
		var quake = spawn(EARTHQUAKE, 3500, 64);
		assertFinds(G.step(30), "grass_block -> air", "naturaldisasters:debris_block \\d+ \\(\\+[1-9]", "camera shake: up to");
		// The quake is felt at its centre but not 200 blocks away.
		assertTrue(quake.getStrengthAt(new Vec3(3500, 64, 0)) > 0);
		assertEquals(0, quake.getStrengthAt(new Vec3(3700, 64, 0)));
		// lifetime = 10 * holes + 70: between 6 (min rule) and 10 (max rule) holes it ends after tick 130 and by 171
		G.step(101);
		assertTrue(has(Earthquake.class));
		G.step(41);
		assertFalse(has(Earthquake.class));
	}

	@Test
	void meteors() {
		at(4);
		spawn(METEORS, 4000, 64);
		G.step(10);
		// A meteor placed by hand two blocks above the ground, drifting slowly along x. It must
		// still be alive after sinking below 64.5 and be removed two steps later, when grass turns
		// to air.
		var low = new Meteor(METEOR, 4020.5, 66, .5, new Vec3(.04, 0, 0), L);
		L.addFreshEntity(low);
		String out = G.step(29);
		assertTrue(low.isAlive() && low.getY() < 64.5);
		// The disaster's own meteors are searched for 300 to 400 blocks up; at least one must have
		// fallen more than 3 blocks from where it started.
		assertTrue(L.getEntitiesOfClass(Meteor.class, new AABB(3930, 300, -70, 4070, 400, 70)).stream().anyMatch(m -> m.getY() < m.startPos.getY() - 3));
		assertFinds(out, "particles naturaldisasters:meteor_flame: \\+[1-9]", "render MeteorRenderer: \\d+x moving block raw_iron_block");
		assertFinds(G.step(2), "grass_block -> air");
		assertTrue(low.isRemoved());
	}

	@Test
	void tornado() {
		at(5);
		for (int x = -35; x <= 35; x++)
			for (int z = -35; z <= 35; z++) {
				// Sand goes where x + z is even, a checkerboard at y 63, and a poppy tops every
				// column, so the tornado has both kinds of block to strip.
				if ((x + z & 1) == 0) L.setBlockAndUpdate(new BlockPos(4510 + x, 63, z), Blocks.SAND.defaultBlockState());
				L.setBlockAndUpdate(new BlockPos(4510 + x, 64, z), Blocks.POPPY.defaultBlockState());
			}
		spawn(TORNADO, 4510, 64);
		var start = G.player().position();
		String out = G.step(10);
		assertTrue(G.player().position().distanceTo(start) > 1);
		assertFinds(out, "grass_block -> dirt", "sand -> air", "poppy -> air", "naturaldisasters:tornado_debris_block \\d+ \\(\\+[1-9]",
			"particles naturaldisasters:tornado: \\+[1-9]", "particles naturaldisasters:tornado_debris: \\+[1-9]",
			"sounds played: \\{.*naturaldisasters:tornado=1", "camera roll: up to");
		// Calling at again stops the tornado, so its sound has to be reported as stopped.
		assertFinds(at(5), "sounds stopped: \\{.*naturaldisasters:tornado=1");
		int size = L.getGameRules().get(TORNADO_SIZE);
		// With the size rule at 2, the test only checks that two steps report no error; the old
		// size comes back in finally.
		L.getGameRules().set(TORNADO_SIZE, 2, G.server());
		try {
			spawn(TORNADO, 4510, 64);
			out = G.step(2);
			assertFalse(out.contains("error"), out);
		} finally {
			L.getGameRules().set(TORNADO_SIZE, size, G.server());
		}
	}

	@Test
	void zombieApocalypse() {
		at(6);
		spawn(ZOMBIE_APOCALYPSE, 5000, 64);
		String out = G.step(10);
		// Stopping after 10 steps keeps new zombies from rising; the ones already up are collected
		// and discarded in finally.
		NaturalDisastersComponent.KEY.get(L).stopAll();
		var zombies = L.getEntitiesOfClass(ApocalypseZombie.class, new AABB(4940, 0, -60, 5060, 100, 60));
		try {
			assertFinds(out, "golden_helmet", "model ApocalypseZombieRenderer.Model zombie.png \\(offset 0.00 -1\\.\\d\\d 0.00; xRot head -[23]\\.\\d\\d right_arm -[23]\\.\\d\\d left_arm -[23]");
			var first = zombies.stream().map(Entity::position).toList();
			G.player().setPos(first.get(0).add(2, 0, 0));
			assertFinds(G.step(60), "particles minecraft:block: \\+[1-9]", "minecraft:block\\.\\w+\\.hit=");
			// After 60 steps with the player 2 blocks away, no zombie has moved, while block-hit
			// particles and sounds show up. All still wear golden helmets and are still spawning,
			// and they only move after 25 more steps.
			assertEquals(first, zombies.stream().map(Entity::position).toList());
			for (var z : zombies) assertTrue(z.getItemBySlot(EquipmentSlot.HEAD).is(Items.GOLDEN_HELMET) && !z.hasFinishedSpawning());
			G.step(25);
			assertNotEquals(first, zombies.stream().map(Entity::position).toList());
		} finally {
			zombies.forEach(Entity::discard);
		}
		var nether = G.server().getLevel(Level.NETHER);
		var miner = new ServerPlayer(nether, "Miner");
		miner.setPos(.5, 115, .5); // ten above is inside the netherrack roof
		nether.addFreshEntity(miner);
		var box = new AABB(-60, 0, -60, 60, 128, 60);
		try {
			// Ticked directly, ten times, without any component.
			var apocalypse = new ZombieApocalypse();
			for (int i = 0; i < 10; i++) apocalypse.serverTick(nether);
			var risen = nether.getEntitiesOfClass(ApocalypseZombie.class, box);
			assertFalse(risen.isEmpty());
			for (var z : risen) assertEquals(64, z.getY()); // on the floor, not in the roof
		} finally {
			miner.discard();
			nether.getEntitiesOfClass(ApocalypseZombie.class, box).forEach(Entity::discard);
		}
	}

	@Test
	void tsunami() {
		at(7);
		var wave = spawn(TSUNAMI, 5500, 69);
		var d = wave.direction.getUnitVec3();
		var p = G.player();
		// The player starts 2 blocks ahead of the wave, and a 7 by 7 layer of leaves sits 6 blocks
		// ahead of it.
		var start = wave.getPos().add(d.scale(2));
		p.setPos(start);
		for (int i = -3; i <= 3; i++)
			for (int j = -3; j <= 3; j++) L.setBlockAndUpdate(BlockPos.containing(wave.getPos().add(d.scale(6)).add(i, 0, j)), Blocks.OAK_LEAVES.defaultBlockState());
		String out = G.step(70);
		var moved = p.position().subtract(start);
		// Movement along the wave's direction must be positive: the player is carried forward,
		// loses air and is swimming.
		assertTrue(moved.x * d.x + moved.z * d.z > .1 && p.getAirSupply() < p.getMaxAirSupply() && p.isSwimming());
		assertFinds(out, "oak_leaves -> air", "short_grass -> air", "local player: swimming on [1-9]", "particles naturaldisasters:tsunami_plume: \\+[1-9]",
			"minecraft:entity.player.splash.high_speed=", "render TsunamiRenderer: 1x custom geometry .* \\(24 vertices");
	}

	@Test
	void debris() {
		at(8);
		// The first piece starts at (30, 57, 0), away from area 8. It must drift along z with x
		// unchanged while bubble particles appear.
		var water = DebrisBlockEntity.create(L, new BlockPos(30, 57, 0), Blocks.GLASS.defaultBlockState());
		var air = DebrisBlockEntity.create(L, new BlockPos(6000, 80, 0), Blocks.GLASS.defaultBlockState());
		var tornado = TornadoDebrisBlockEntity.create(L, new BlockPos(6003, 80, 0), Blocks.WHITE_WOOL.defaultBlockState());
		// A column of poppies fills the path of the poppy debris, which must still fall below 77
		// and is never reported as a moving block.
		for (int y = 70; y <= 80; y++) L.setBlockAndUpdate(new BlockPos(6006, y, 0), Blocks.POPPY.defaultBlockState());
		var placed = DebrisBlockEntity.create(L, new BlockPos(6006, 80, 0), Blocks.POPPY.defaultBlockState());
		try {
			String out = G.step(10);
			assertTrue(water.getZ() > 1.5 && water.getX() == 30.5, water.position() + "");
			assertTrue(air.getY() < 77 && air.getX() == 6000.5 && air.getZ() == .5, air.position() + "");
			assertTrue(tornado.getY() < 79 && tornado.getXRot() >= 7, tornado.position() + "");
			assertFinds(out, "moving block glass", "moving block white_wool", "particles minecraft:bubble: \\+[1-9]");
			assertTrue(placed.isAlive() && placed.getY() < 77 && !out.contains("moving block poppy"));
		} finally {
			placed.discard();
			water.discard();
			air.discard();
			tornado.discard();
		}
	}

	@Test
	void tsunamiShape() {
		var t = new Tsunami(Vec3.ZERO, new Vec3(10, 20, 50), Direction.WEST, 1000);
		t.ticksExisted = 263; // progress 0.6: full height 20, length 30, back top at 0.68 of the height
		assertEquals(List.of(true, false, true, false, false), Stream.of(new Vec3(-1, 19, 0), new Vec3(-29, 19, 0), new Vec3(-29, 10, 0),
			new Vec3(1, 5, 0), new Vec3(-5, 5, 6)).map(t::affectsAt).toList());
	}

	@Test
	void nukeInTheEnd() {
		at(0);
		var end = G.server().getLevel(Level.END);
		NaturalDisastersComponent.KEY.get(end).addDisaster(NUKE.positionalSpawnFunc().apply(end, new BlockPos(2000, 64, 0)));
		assertFinds(G.step(10), "changed in the_end: .*-> (cobblestone|lava)");
	}

	@Test
	void shakeAndFadeRules() {
		var c = new Vec3(.5, 64, .5);
		var far = c.add(80, 0, 0); // halfway out from 40 to 120 blocks
		// A negative entry means the same tick measured at far rather than at the centre. At the
		// centre, tick 60 gives 2 and ticks 10 and 110 give 1, while 130 gives 0; halfway out,
		// tick 60 gives 1.
		assertEquals(List.of(1.0, 2.0, 1.0, 1.0, 0.0), Stream.of(10, 60, -60, 110, 130).map(t -> new Earthquake(UUID.randomUUID(), BlockPos.ZERO, 6, 0, Math.abs(t))
			.getStrengthAt(t < 0 ? far : c)).toList());
		// Tick 300 gives min(300, 300) / 100 = 3, which the clamp caps at 1.
		assertEquals(List.of(.5, 1.0, .5), Stream.of(50, 300, 550).map(t -> new LightningStorm(UUID.randomUUID(), 600, t).fadeAmount()).toList());
	}
}
