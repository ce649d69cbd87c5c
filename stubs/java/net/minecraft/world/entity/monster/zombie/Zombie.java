// Stand-in for Minecraft's Zombie: a monster whose goal walks it toward the nearest player in range.
package net.minecraft.world.entity.monster.zombie;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class Zombie extends Monster {
	public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes().add(Attributes.FOLLOW_RANGE, 35.0).add(Attributes.MOVEMENT_SPEED, 0.23F).add(Attributes.ATTACK_DAMAGE, 3.0).add(Attributes.ARMOR, 2.0).add(Attributes.SPAWN_REINFORCEMENTS_CHANCE);
	}

	@Override
	protected void registerGoals() {
		// Only one goal, walking to the nearest player in follow range; Minecraft's Zombie also
		// registers melee attack, targeting and wander goals, which this stub lacks.
		goalSelector.addGoal(2, new Goal() {
			private Player target;

			{
				setFlags(EnumSet.of(Goal.Flag.MOVE));
			}

			private boolean follows(Player p) {
				double range = getAttributeValue(Attributes.FOLLOW_RANGE);
				return p.isAlive() && !p.isSpectator() && !p.isCreative() && distanceToSqr(p) < range * range;
			}

			@Override
			public boolean canUse() {
				target = null;
				for (Player p : level().players()) if (follows(p) && (target == null || distanceToSqr(p) < distanceToSqr(target))) target = p;
				return target != null;
			}

			@Override
			public boolean canContinueToUse() { return follows(target); }

			@Override
			public void tick() { getNavigation().moveTo(target, 1.0); }

			@Override
			public void stop() { getNavigation().stop(); }
		});
	}
}
