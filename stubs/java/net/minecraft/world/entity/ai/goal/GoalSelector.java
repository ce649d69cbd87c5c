// Stand-in for Minecraft's GoalSelector: runs goals by priority; a running goal's flags block lower-priority goals.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.stream.*;

public class GoalSelector {
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

	public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

	/**
	 * No flags can be disabled here, unlike Minecraft's selector, which also stops running goals
	 * whose flags are disabled.
	 */
	public void tick() {
		for (WrappedGoal g : availableGoals) if (g.isRunning() && !g.canContinueToUse()) g.stop();
		lockedFlags.values().removeIf(g -> !g.isRunning());
		for (WrappedGoal g : availableGoals) {
			if (g.isRunning() || !g.getFlags().stream().allMatch(f -> !lockedFlags.containsKey(f) || lockedFlags.get(f).canBeReplacedBy(g)) || !g.canUse()) continue;
			for (Goal.Flag f : g.getFlags()) {
				WrappedGoal old = lockedFlags.put(f, g);
				if (old != null) old.stop();
			}
			g.start();
		}
		for (WrappedGoal g : availableGoals) if (g.isRunning()) g.tick();
	}

	public Stream<WrappedGoal> getRunningGoals() { return availableGoals.stream().filter(WrappedGoal::isRunning); }
}
