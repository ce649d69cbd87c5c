// Stand-in for Minecraft's ServerLevel: a server-side level with its server, game rules and tick.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.flag.*;
import net.minecraft.world.level.gamerules.*;
public class ServerLevel extends Level {
	private final MinecraftServer server;
	/**
	 * Each level keeps its own rules here; in Minecraft every ServerLevel returns the one
	 * server-wide GameRules from the world data.
	 */
	private final GameRules gameRules = new GameRules(FeatureFlags.DEFAULT_FLAGS);
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
		super(dimension, false, null, seed);
		this.server = server;
	}
	public MinecraftServer getServer() { return this.server; }
	public GameRules getGameRules() { return this.gameRules; }
	public void setGameTime(long gameTime) { this.gameTime = gameTime; }
	@Override
	public List<ServerPlayer> players() {
		List<ServerPlayer> out = new ArrayList<>();
		for (Entity e : this.entities) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
		return out;
	}
	public void tick() {
		this.gameTime++;
		for (Entity e : List.copyOf(this.entities)) {
			if (e.isRemoved()) continue;
			e.setOldPosAndRot();
			e.tickCount++;
			e.tick();
		}
		this.entities.removeIf(Entity::isRemoved);
		this.getComponentContainer().tickServerComponents();
	}
}
