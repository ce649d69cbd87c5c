// Stand-in for Fabric API's RuleTypeExtensions: the Fabric value kind of a game rule.
package net.fabricmc.fabric.impl.gamerule;

import net.fabricmc.fabric.impl.gamerule.rpc.*;

public interface RuleTypeExtensions {
	FabricGameRuleType fabric_getType();
}
