// Stand-in for Minecraft's Packet: a message handled by a packet listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
	void handle(T listener);
}
