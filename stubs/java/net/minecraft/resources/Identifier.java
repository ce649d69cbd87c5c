// Stand-in for Minecraft's Identifier: a namespaced id "namespace:path".
package net.minecraft.resources;

import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public final class Identifier implements Comparable<Identifier> {
	public static final String DEFAULT_NAMESPACE = "minecraft";
	/**
	 * Minecraft's codec turns an invalid id into a DataResult error; here the
	 * IllegalArgumentException from parse is thrown out of decoding.
	 */
	public static final Codec<Identifier> CODEC = Codec.STRING.xmap(Identifier::parse, Identifier::toString);
	public static final StreamCodec<FriendlyByteBuf, Identifier> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(Identifier::parse, Identifier::toString);
	private final String namespace;
	private final String path;

	private Identifier(String namespace, String path) {
		check(namespace, false);
		check(path, true);
		this.namespace = namespace;
		this.path = path;
	}

	private static void check(String s, boolean path) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || path && c == '/'))
				throw new IllegalArgumentException("Non [a-z0-9" + (path ? "/" : "") + "._-] character in " + (path ? "path" : "namespace") + " of location: " + s);
		}
	}

	public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
	public static Identifier withDefaultNamespace(String path) { return new Identifier(DEFAULT_NAMESPACE, path); }

	public static Identifier parse(String id) {
		int i = id.indexOf(':');
		return i < 0 ? withDefaultNamespace(id) : new Identifier(i == 0 ? DEFAULT_NAMESPACE : id.substring(0, i), id.substring(i + 1));
	}

	public static Identifier tryParse(String id) {
		try {
			return parse(id);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public String getNamespace() { return namespace; }
	public String getPath() { return path; }
	public Identifier withSuffix(String suffix) { return new Identifier(namespace, path + suffix); }
	public String toLanguageKey() { return namespace + "." + path.replace('/', '.'); }
	public String toLanguageKey(String prefix) { return prefix + "." + toLanguageKey(); }
	public String toLanguageKey(String prefix, String suffix) { return toLanguageKey(prefix) + "." + suffix; }
	public String toString() { return namespace + ":" + path; }
	public boolean equals(Object o) { return o instanceof Identifier id && namespace.equals(id.namespace) && path.equals(id.path); }
	public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
	public int compareTo(Identifier o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
}
