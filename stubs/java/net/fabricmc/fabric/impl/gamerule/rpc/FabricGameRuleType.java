// Stand-in for Fabric API's FabricGameRuleType: boolean, int or double rule.
package net.fabricmc.fabric.impl.gamerule.rpc;

public enum FabricGameRuleType {
	BOOLEAN,
	INT,
	DOUBLE
}
