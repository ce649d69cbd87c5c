// Stand-in for Minecraft's RenderTypes: the render types the mod and the stand-in renderers use.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.*;

public class RenderTypes {
	public static RenderType entityTranslucent(Identifier texture) { return new RenderType("entity_translucent", texture); }
	public static RenderType entityCutoutNoCull(Identifier texture) { return new RenderType("entity_cutout_no_cull", texture); }
	public static RenderType armorCutoutNoCull(Identifier texture) { return new RenderType("armor_cutout_no_cull", texture); }
}
