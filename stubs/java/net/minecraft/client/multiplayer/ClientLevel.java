// Stand-in for Minecraft's ClientLevel: shares the server level's blocks, keeps entity copies in step, plays particles and sounds.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.client.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;

public class ClientLevel extends Level {
	private final ServerLevel serverLevel;
	private final ClientPacketListener connection;
	private final Map<Entity, Entity> copies = new IdentityHashMap<>();
	private int skyFlashTime;
	public int flashTicks;
	public ClientLevel(ClientPacketListener connection, ServerLevel serverLevel) {
		super(serverLevel.dimension(), true, serverLevel, 0L);
		this.connection = connection;
		this.serverLevel = serverLevel;
	}
	/**
	 * Entities are mirrored straight from the server level each tick, with copies created and
	 * ticked locally. Minecraft's client level receives its entities through network packets
	 * instead.
	 */
	public void tick() {
		ClientTickEvents.START_LEVEL_TICK.invoker().onStartTick(this);
		gameTime = serverLevel.getGameTime();
		rainLevel = serverLevel.getRainLevel(1);
		if (skyFlashTime > 0) {
			skyFlashTime--;
			flashTicks++;
		}
		Set<Entity> alive = Collections.newSetFromMap(new IdentityHashMap<>());
		for (Entity server : List.copyOf(serverLevel.getAllEntities())) {
			if (server.isRemoved()) continue;
			alive.add(server);
			Entity copy = copies.get(server);
			if (copy == null || copy.isRemoved()) {
				entities.remove(copy);
				copy = !(server instanceof ServerPlayer) ? server.getType().create(this, EntitySpawnReason.LOAD) : server == connection.serverPlayer() ? Minecraft.getInstance().player : null;
				if (copy == null) continue;
				copies.put(server, copy);
				entities.add(copy);
				copy.trackFrom(server);
			} else {
				copy.trackFrom(server);
				copy.tickCount++;
				copy.tick();
			}
		}
		copies.entrySet().removeIf(e -> {
			boolean gone = !alive.contains(e.getKey()) || e.getValue().isRemoved();
			if (gone) entities.remove(e.getValue());
			return gone;
		});
		getComponentContainer().tickClientComponents();
	}
	public int getSkyFlashTime() { return skyFlashTime; }
	public void setSkyFlashTime(int ticks) { skyFlashTime = ticks; }
	@Override
	public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { addParticle(options, false, false, x, y, z, dx, dy, dz); }
	@Override
	public void addParticle(ParticleOptions options, boolean overrideLimiter, boolean alwaysShow, double x, double y, double z, double dx, double dy, double dz) {
		Camera camera = Minecraft.getInstance().gameRenderer.getMainCamera();
		// alwaysShow is unused here and no particle-setting culling happens. Particles farther
		// than 32 blocks from the camera are dropped unless the limiter is overridden.
		if (overrideLimiter || options.getType().getOverrideLimiter() || camera.entity() == null || camera.position().distanceToSqr(x, y, z) <= 1024)
			Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, dx, dy, dz);
	}
	@Override
	public void addAlwaysVisibleParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { addParticle(options, false, true, x, y, z, dx, dy, dz); }
	@Override
	public void addAlwaysVisibleParticle(ParticleOptions options, boolean overrideLimiter, double x, double y, double z, double dx, double dy, double dz) { addParticle(options, overrideLimiter, true, x, y, z, dx, dy, dz); }
	@Override
	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		// distanceDelay is ignored; Minecraft delays the sound by distance when it is true.
		Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound, source, volume, pitch, RandomSource.create(getRandom().nextLong()), x, y, z));
	}
	@Override
	public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (except == Minecraft.getInstance().player) playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch, false);
	}
	public ServerLevel serverLevel() { return serverLevel; }
}
