// Stand-in for Fabric Loader's Knot class loader: defines game and mod classes with the mixins applied; boots Mixin once per JVM.
package standin.loader;

import com.google.gson.*;
import com.llamalad7.mixinextras.*;
import java.lang.reflect.*;
import java.net.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import java.io.*;

public final class Loader extends ClassLoader {
	static { registerAsParallelCapable(); }
	private static final String[] PARENT = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
		"com.llamalad7.mixinextras.", "standin.loader.", "org.junit.", "org.opentest4j.", "org.apiguardian."};
	static Loader instance;
	private final IMixinTransformer transformer;

	private Loader(IMixinTransformer transformer) {
		super("standin", Loader.class.getClassLoader());
		this.transformer = transformer;
	}

	public static synchronized Loader boot() {
		if (instance != null) return instance;
		System.setProperty("mixin.service", MixinService.class.getName());
		MixinBootstrap.init();
		try (Reader in = new InputStreamReader(Loader.class.getClassLoader().getResourceAsStream("fabric.mod.json"))) {
			// Configs come only from the first fabric.mod.json found on the class path, and an
			// object entry's environment field is ignored, unlike Fabric Loader, which gathers
			// configs from every mod and skips entries meant for the other side.
			for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("mixins"))
				Mixins.addConfiguration(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
			// The side is always CLIENT here, while Fabric Loader sets it from the launch
			// environment.
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (Exception e) {
			throw new IllegalStateException("Mixin bootstrap failed", e);
		}
		instance = new Loader(MixinService.factory.createTransformer());
		MixinExtrasBootstrap.init();
		return instance;
	}

	static byte[] bytes(String name) {
		try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) c = define(name);
			if (c == null) return getParent().loadClass(name);
			if (resolve) resolveClass(c);
			return c;
		}
	}

	private Class<?> define(String name) {
		for (String p : PARENT) if (name.startsWith(p)) return null;
		URL url = getParent().getResource(name.replace('.', '/') + ".class");
		if (url != null && !"file".equals(url.getProtocol())) return null; // libraries in jars stay with the parent
		byte[] b = transformer.transformClassBytes(name, name, url == null ? null : bytes(name));
		return b == null ? null : defineClass(name, b, 0, b.length);
	}
}
