// Stand-in for Minecraft's Minecraft: the one client, following the server's player; ticks, renders frames and reports.
package net.minecraft.client;

import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.player.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.client.sounds.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.util.profiling.*;
import net.minecraft.world.entity.*;
import standin.host.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;

public class Minecraft {
	private static Minecraft instance;
	static {
		Bridge.startClient = Minecraft::start;
	}
	public ClientLevel level;
	public LocalPlayer player;
	public final Font font = new Font();
	public final Gui gui = new Gui(this);
	public final GameRenderer gameRenderer = new GameRenderer();
	public final LevelRenderer levelRenderer = new LevelRenderer();
	public final ParticleEngine particleEngine = new ParticleEngine();
	private final SoundManager soundManager = new SoundManager();
	private final ModelManager modelManager = new ModelManager();
	private int swimTicks;
	public static Minecraft getInstance() { return instance; }
	public static void start(MinecraftServer server) {
		ServerPlayer serverPlayer = server.overworld().players().get(0);
		Minecraft mc = instance = new Minecraft();
		CloudRenderer clouds = mc.levelRenderer.cloudRenderer();
		clouds.apply(clouds.prepare(ResourceManager.EMPTY, ProfilerFiller.EMPTY), ResourceManager.EMPTY, ProfilerFiller.EMPTY);
		ClientPacketListener connection = new ClientPacketListener(serverPlayer);
		mc.level = new ClientLevel(connection, serverPlayer.level());
		mc.player = new LocalPlayer(mc.level, connection);
		mc.player.trackFrom(serverPlayer);
		Bridge.clientTick = mc::tick;
		Bridge.clientFrame = () -> {
			mc.gameRenderer.getMainCamera().update(DeltaTracker.ONE);
			mc.levelRenderer.renderLevel(mc.level, DeltaTracker.ONE, mc.gameRenderer.getMainCamera());
		};
		Bridge.clientSummary = mc::summaryLines;
		Bridge.deliverPayload = ClientPlayNetworking::deliver;
		Bridge.clientLevel = () -> mc.level;
		Bridge.clientPlayer = () -> mc.player;
	}
	private void tick() {
		level.tick();
		particleEngine.tick();
		soundManager.tick();
		if (player.isSwimming()) swimTicks++;
	}
	private List<String> summaryLines() {
		List<String> lines = levelRenderer.summaryLines(level.flashTicks);
		if (swimTicks > 0) lines.add("local player: swimming on " + swimTicks + " ticks");
		level.flashTicks = swimTicks = 0;
		lines.addAll(particleEngine.summaryLines());
		lines.addAll(soundManager.summaryLines());
		return lines;
	}
	/**
	 * Always the local player here; Minecraft returns whatever entity the view is set to, such as
	 * one being spectated.
	 */
	public Entity getCameraEntity() { return player; }
	public SoundManager getSoundManager() { return soundManager; }
	public ModelManager getModelManager() { return modelManager; }
}
