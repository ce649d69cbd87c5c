// Stand-in for Minecraft's SoundManager: plays, ticks and counts sounds.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.*;

public class SoundManager {
	private final List<AbstractTickableSoundInstance> ticking = new ArrayList<>();
	private final Map<String, Integer> played = new TreeMap<>(), stopped = new TreeMap<>();
	/**
	 * Only counts the sound by id and queues tickable ones; no audio plays, unlike Minecraft.
	 */
	public void play(SoundInstance sound) {
		played.merge(sound.getIdentifier().toString(), 1, Integer::sum);
		if (sound instanceof AbstractTickableSoundInstance tickable) ticking.add(tickable);
	}
	public void tick() {
		ticking.removeIf(sound -> {
			sound.tick();
			if (sound.isStopped()) stopped.merge(sound.getIdentifier().toString(), 1, Integer::sum);
			return sound.isStopped();
		});
	}
	public List<String> summaryLines() {
		List<String> lines = new ArrayList<>();
		if (!played.isEmpty()) lines.add("sounds played: " + played);
		if (!stopped.isEmpty()) lines.add("sounds stopped: " + stopped);
		played.clear();
		stopped.clear();
		return lines;
	}
}
