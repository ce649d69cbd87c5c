// Stand-in for Minecraft's LocalPlayer: the client's player; its inventory mirrors the server player's at once, its state each tick.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class LocalPlayer extends AbstractClientPlayer {
	public final ClientPacketListener connection;
	public LocalPlayer(ClientLevel level, ClientPacketListener connection) {
		super(level, connection.serverPlayer().getName().getString());
		this.connection = connection;
	}
	@Override
	public Inventory getInventory() {
		Inventory from = connection.serverPlayer().getInventory();
		for (int i = 0; i < from.getContainerSize(); i++) super.getInventory().setItem(i, from.getItem(i).copy());
		return super.getInventory();
	}
	@Override
	public void trackFrom(Entity server) {
		super.trackFrom(server);
		getInventory().selected = ((Player) server).getInventory().selected;
	}
}
