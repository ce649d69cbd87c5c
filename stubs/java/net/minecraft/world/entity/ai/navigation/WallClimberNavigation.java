// Stand-in for Minecraft's WallClimberNavigation: navigation for wall climbers (the climb itself comes from onClimbable).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class WallClimberNavigation extends PathNavigation {
	public WallClimberNavigation(Mob mob, Level level) { super(mob, level); }
}
