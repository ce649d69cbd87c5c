// Stand-in for Minecraft's DamageSource: the kind of damage and whether it passes creative invulnerability.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId, boolean bypassesInvulnerability) {
}
