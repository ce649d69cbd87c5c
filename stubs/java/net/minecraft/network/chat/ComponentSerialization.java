// Stand-in for Minecraft's ComponentSerialization: Component codecs ({"text"|"translate", "with", "color", "extra"}).
package net.minecraft.network.chat;

import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.contents.*;
import net.minecraft.network.codec.*;

public final class ComponentSerialization {
	public static final Codec<Component> CODEC = Codec.of(ComponentSerialization::encode, ComponentSerialization::decode);
	public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC).cast();

	private static JsonElement encode(Component c) {
		JsonObject o = new JsonObject();
		if (c.getContents() instanceof TranslatableContents t) {
			o.addProperty("translate", t.getKey());
			JsonArray with = new JsonArray();
			for (Object arg : t.getArgs()) with.add(arg instanceof Component a ? encode(a) : new JsonPrimitive(String.valueOf(arg)));
			o.add("with", with);
		} else {
			o.addProperty("text", c.getContents().text());
		}
		// Writes the colour as an RGB integer, where the game writes a name or #RRGGBB string, and
		// always writes extra and with, even when empty.
		if (c.getStyle().getColor() != null) o.addProperty("color", c.getStyle().getColor().getValue());
		JsonArray extra = new JsonArray();
		c.getSiblings().forEach(s -> extra.add(encode(s)));
		o.add("extra", extra);
		return o;
	}

	private static Component decode(JsonElement json) {
		if (json instanceof JsonPrimitive p) return Component.literal(p.getAsString());
		JsonObject o = json.getAsJsonObject();
		MutableComponent c = o.has("text") ? Component.literal(o.get("text").getAsString())
				: Component.translatable(o.get("translate").getAsString(), o.getAsJsonArray("with").asList().stream().map(ComponentSerialization::decode).toArray());
		if (o.has("color")) c.withColor(TextColor.fromRgb(o.get("color").getAsInt()));
		o.getAsJsonArray("extra").forEach(e -> c.append(decode(e)));
		return c;
	}
}
