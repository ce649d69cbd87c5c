// Stand-in for Minecraft's integrated server: three levels, players, commands, ticks; saves rules and components to the world folder.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.resources.*;
import net.minecraft.server.network.*;
import net.minecraft.server.permissions.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.phys.*;
import standin.host.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.storage.*;

public class MinecraftServer {
	private static final Vec3 SPAWN = new Vec3(0.5, 64, 0.5);
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final Set<String> operators = new HashSet<>();
	private final Path worldDir;
	private final Commands commands;
	private int tickCount;

	public MinecraftServer(Path worldDir, long seed) {
		this.worldDir = worldDir;
		for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
			ServerLevel level = new ServerLevel(this, key, seed);
			levels.put(key, level);
			if (Files.exists(file(key))) try {
				JsonObject json = JsonParser.parseString(Files.readString(file(key))).getAsJsonObject();
				level.getGameRules().asMap().putAll(GameRuleMap.CODEC.decodeJson(json.get("game_rules")));
				level.getComponentContainer().readData(new ValueInput(json.getAsJsonObject("components")));
				level.setGameTime(json.get("game_time").getAsLong());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		commands = new Commands(Commands.CommandSelection.INTEGRATED, new CommandBuildContext());
	}

	public ServerPlayer addPlayer(String name) {
		ServerPlayer player = new ServerPlayer(overworld(), name);
		player.connection = new ServerGamePacketListenerImpl(this, player);
		player.setPos(SPAWN.x, SPAWN.y, SPAWN.z);
		overworld().addFreshEntity(player);
		operators.add(name);
		return player;
	}

	public Set<ResourceKey<Level>> levelKeys() { return levels.keySet(); }
	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
	public Commands getCommands() { return commands; }
	public int getTickCount() { return tickCount; }
	public boolean deop(String name) { return operators.remove(name); }

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, overworld(), null, SPAWN, PermissionSet.ALL_PERMISSIONS);
	}

	public CommandSourceStack createCommandSourceStack(ServerPlayer player) {
		int permissionLevel = operators.contains(player.getName().getString()) ? 4 : 0;
		return new CommandSourceStack(this, player.level(), player, player.position(), PermissionSet.ofLevel(permissionLevel));
	}

	public void tickServer() {
		tickCount++;
		levels.values().forEach(ServerLevel::tick);
	}

	public void stepTicks(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tickServer();
			Bridge.clientTick.run();
			Bridge.clientFrame.run();
		}
	}

	/**
	 * Minecraft keeps level data as NBT in level.dat and region files; this stub writes one JSON
	 * file per level, named by the level's path.
	 */
	public void saveAll() {
		levels.forEach((key, level) -> {
			ValueOutput out = new ValueOutput(new JsonObject());
			level.getComponentContainer().writeData(out.child("components"));
			out.json().add("game_rules", GameRuleMap.CODEC.encodeJson(level.getGameRules().asMap()));
			out.putLong("game_time", level.getGameTime());
			try {
				Files.createDirectories(worldDir);
				Files.writeString(file(key), out.json().toString());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	private Path file(ResourceKey<Level> key) {
		return worldDir.resolve(key.identifier().getPath() + ".json");
	}
}
