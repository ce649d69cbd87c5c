// Stand-in for Minecraft's WallClimberNavigation: navigation for wall climbers (the climb itself comes from onClimbable).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WallClimberNavigation extends PathNavigation {
    public WallClimberNavigation(Mob mob, Level level) { super(mob, level); }
}
