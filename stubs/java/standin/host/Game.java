// Stand-in host example: Fabric Loader's part (entry points) and the game's (server, one operator player, client, ticks), driven by console lines.
package standin.host;

import java.io.*;
import java.nio.file.*;
import net.fabricmc.fabric.api.creativetab.v1.*;
import net.fabricmc.fabric.api.event.player.*;
import net.fabricmc.loader.api.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import org.ladysnake.cca.api.v3.component.*;
import org.ladysnake.cca.api.v3.component.sync.*;
import java.util.*;
import net.fabricmc.api.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import org.ladysnake.cca.api.v8.level.*;
import com.google.gson.*;
import net.minecraft.world.level.storage.*;

public final class Game {
	private static Game instance;
	private final MinecraftServer server;
	private final ServerPlayer player;
	private Map<Entity, String> entities = Map.of();
	private Map<String, Integer> items;
	private final Map<String, String> components = new HashMap<>();

	public static void main(String[] args) throws IOException {
		Game game = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) if (!line.isBlank() && !line.startsWith("#")) {
			System.out.println("> " + line.strip());
			game.handle(line.strip());
		}
	}

	public static synchronized Game start() {
		return instance == null ? instance = new Game() : instance;
	}

	private Game() {
		FabricLoader loader = FabricLoader.getInstance();
		loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		loader.getEntrypoints("cardinal-components", LevelComponentInitializer.class).forEach(i -> i.registerLevelComponentFactories(new LevelComponentFactoryRegistry()));
		loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		server = new MinecraftServer(Path.of(System.getProperty("standin.world", "world")), Long.getLong("standin.seed", 1));
		player = server.addPlayer("Player");
		try {
			Class.forName("net.minecraft.client.Minecraft", true, Game.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			System.out.println("[host] no client: server only");
		}
		Bridge.startClient.accept(server);
		for (ComponentKey<?> key : player.level().getComponentContainer().keys())
			if (key.get(player.level()) instanceof AutoSyncedComponent) key.sync(player.level());
		summary(0);
		System.out.println("[host] " + loader.getAllMods().stream().map(m -> m.getMetadata().getName()).toList() + " loaded; "
			+ server.levelKeys().size() + " levels; " + player.getName().getString() + " at " + player.position());
	}

	public MinecraftServer server() { return server; }
	public ServerPlayer player() { return player; }
	public String step(int ticks) { return run("tick step " + ticks); }

	public String run(String line) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			handle(line);
		} finally {
			System.setOut(old);
		}
		old.print(out);
		return out.toString();
	}

	public void handle(String line) {
		int ticks = server.getTickCount();
		if (line.startsWith("/")) server.getCommands().performPrefixedCommand(server.createCommandSourceStack(player), line);
		else if (line.startsWith("@use ")) use(Integer.parseInt(line.substring(5).strip()));
		else if (line.equals("@tab op_blocks")) {
			List<String> names = new ArrayList<>();
			CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.OP_BLOCKS).invoker().modifyOutput(s -> names.add(s.getHoverName().getString()));
			System.out.println("Operator Utilities tab, added: " + String.join(", ", names));
		} else if (!line.startsWith("@")) server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
		else if (!Bridge.clientInput.apply(line)) System.out.println("Unknown input: " + line);
		summary(server.getTickCount() - ticks);
	}

	private void use(int slot) {
		Player client = Bridge.clientPlayer.get();
		Object clientResult = "no client";
		if (client != null) {
			client.getInventory().setSelectedSlot(slot);
			// Only Fabric's UseItemCallback listeners run here, for both client and server; in the
			// game a PASS result goes on to the item's own use.
			clientResult = UseItemCallback.EVENT.invoker().interact(client, Bridge.clientLevel.get(), InteractionHand.MAIN_HAND);
		}
		player.getInventory().setSelectedSlot(slot);
		ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
		System.out.println("Used " + (stack.isEmpty() ? "empty hand" : stack.getHoverName().getString()) + " (slot " + slot + "): client " + clientResult
			+ ", server " + UseItemCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND));
	}

	private void summary(int ticks) {
		if (ticks > 0) System.out.println("-- " + ticks + " tick(s), game time " + server.overworld().getGameTime() + " --");
		Map<Entity, String> now = new IdentityHashMap<>();
		for (ServerLevel level : server.getAllLevels()) {
			if (items != null && !level.changedBlocks.isEmpty()) System.out.println("blocks changed in " + level.dimension().identifier().getPath() + ": " + join(level.changedBlocks));
			level.changedBlocks.clear();
			ValueOutput out = new ValueOutput(new JsonObject());
			level.getComponentContainer().writeData(out);
			for (var c : out.json().entrySet()) {
				String where = level.dimension().identifier().getPath() + " " + c.getKey(), text = describe(c.getValue().getAsJsonObject());
				if (!text.equals(components.put(where, text)) && items != null) System.out.println("component " + where + ": " + text);
			}
			for (Entity e : level.getAllEntities()) if (!e.isRemoved()) now.put(e, String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(e.getType())));
		}
		Map<String, int[]> counts = new TreeMap<>();
		now.forEach((e, type) -> counts.computeIfAbsent(type, k -> new int[3])[entities.containsKey(e) ? 0 : 1]++);
		entities.forEach((e, type) -> counts.computeIfAbsent(type, k -> new int[3])[2] += now.containsKey(e) ? 0 : 1);
		StringJoiner parts = new StringJoiner(", ", "entities: ", "");
		counts.forEach((type, c) -> parts.add(type + " " + (c[0] + c[1]) + (c[1] + c[2] > 0 ? " (+" + c[1] + " new, -" + c[2] + " removed)" : "")));
		if (ticks > 0) System.out.println(parts);
		entities = now;
		Map<String, Integer> inventory = new TreeMap<>(), gained = new TreeMap<>();
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
			ItemStack s = player.getInventory().getItem(i);
			if (!s.isEmpty()) inventory.merge(s.getHoverName().getString() + " [" + BuiltInRegistries.ITEM.getKey(s.getItem()) + "]", s.getCount(), Integer::sum);
		}
		Map<String, Integer> before = items == null ? inventory : items;
		inventory.forEach((k, v) -> {
			if (v > before.getOrDefault(k, 0)) gained.put(k, v - before.getOrDefault(k, 0));
		});
		if (!gained.isEmpty()) System.out.println("items gained: " + join(gained));
		items = inventory;
		if (ticks > 0) Bridge.clientSummary.get().forEach(System.out::println);
	}

	// Shows a component's saved data: plain values as they are, lists of typed entries by their types.
	private static String describe(JsonObject data) {
		StringJoiner j = new StringJoiner(", ");
		data.entrySet().forEach(e -> {
			List<String> types = new ArrayList<>();
			if (e.getValue() instanceof JsonArray a) a.forEach(x -> types.add(x instanceof JsonObject o && o.has("type") ? o.get("type").getAsString() : "?"));
			j.add(e.getKey() + " " + (e.getValue() instanceof JsonArray ? types : e.getValue()));
		});
		return j.toString();
	}

	private static String join(Map<String, Integer> counts) {
		StringJoiner j = new StringJoiner(", ");
		counts.forEach((k, v) -> j.add(k + " x" + v));
		return j.toString();
	}
}
