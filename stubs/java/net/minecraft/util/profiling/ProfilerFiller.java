// Stand-in for Minecraft's ProfilerFiller: profiling is not measured here.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
	ProfilerFiller EMPTY = new ProfilerFiller() {};
}
