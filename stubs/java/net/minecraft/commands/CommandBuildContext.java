// Stand-in for Minecraft's CommandBuildContext: what arguments may look up while the tree is built (the global registries here).
package net.minecraft.commands;

public final class CommandBuildContext {
}
