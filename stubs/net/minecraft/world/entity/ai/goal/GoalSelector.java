// Stand-in for Minecraft's GoalSelector: by priority, starts a goal whose flags are free, ticks it while it may go on.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class GoalSelector {
	private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();
	private final Set<Goal> running = new LinkedHashSet<>();

	public void addGoal(int priority, Goal goal) {
		goals.add(Map.entry(priority, goal));
		goals.sort(Map.Entry.comparingByKey());
	}

	public void tick() {
		for (Goal goal : List.copyOf(running)) {
			if (!goal.canContinueToUse()) {
				running.remove(goal);
				goal.stop();
			}
		}
		for (Map.Entry<Integer, Goal> entry : goals) {
			Goal goal = entry.getValue();
			// Any flag overlap blocks the goal here; Minecraft lets a higher-priority goal take
			// flags from an interruptible lower one.
			if (!running.contains(goal)
					&& running.stream().allMatch(other -> Collections.disjoint(other.getFlags(), goal.getFlags()))
					&& goal.canUse()) {
				running.add(goal);
				goal.start();
			}
		}
		running.forEach(Goal::tick);
	}

	public Stream<Goal> getRunningGoals() {
		return running.stream();
	}
}
