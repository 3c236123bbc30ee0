// Stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        // The same goal added twice is kept twice here, while Minecraft's set of wrapped goals
        // keeps it once.
        this.goals.add(new WrappedGoal(priority, goal));
    }

    /**
     * Stops goals that can't continue, starts each usable goal whose flags are free or held by a
     * goal of a higher number (lower priority), then ticks the running goals.
     */
    public void tick() {
        for (WrappedGoal wrapped : this.goals) {
            if (wrapped.running && !wrapped.goal.m_8045_()) {
                wrapped.stop();
            }
        }
        this.lockedFlags.values().removeIf(wrapped -> !wrapped.running);
        for (WrappedGoal wrapped : this.goals) {
            if (!wrapped.running && this.flagsFreeFor(wrapped) && wrapped.goal.m_8036_()) {
                for (Goal.Flag flag : wrapped.goal.getFlags()) {
                    WrappedGoal previous = this.lockedFlags.put(flag, wrapped);
                    if (previous != null) {
                        previous.stop();
                    }
                }
                wrapped.running = true;
                wrapped.goal.m_8056_();
            }
        }
        for (WrappedGoal wrapped : this.goals) {
            if (wrapped.running) {
                wrapped.goal.m_8037_();
            }
        }
    }

    private boolean flagsFreeFor(WrappedGoal candidate) {
        for (Goal.Flag flag : candidate.goal.getFlags()) {
            WrappedGoal holder = this.lockedFlags.get(flag);
            if (holder != null && (!holder.goal.isInterruptable() || holder.priority <= candidate.priority)) {
                return false;
            }
        }
        return true;
    }

    private static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private void stop() {
            if (this.running) {
                this.running = false;
                this.goal.stop();
            }
        }
    }
}
