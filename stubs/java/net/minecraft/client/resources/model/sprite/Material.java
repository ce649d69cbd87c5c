// Stand-in for Minecraft's Material: a texture in an atlas, and its baked sprite.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;

public record Material(Identifier atlasLocation, Identifier texture) {
	public record Baked(Material material, TextureAtlasSprite sprite) {}
}
