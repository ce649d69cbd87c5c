// Stand-in for Fabric API's ConventionalBlockTags: the c: block tags the mod reads.
package net.fabricmc.fabric.api.tag.convention.v2;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;

public final class ConventionalBlockTags {
	public static final TagKey<Block> GLASS_BLOCKS = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("c", "glass_blocks"));
}
