// Stand-in for Minecraft's CreativeModeTab: a creative inventory tab (only its registry key is used).
package net.minecraft.world.item;

public class CreativeModeTab {
}
