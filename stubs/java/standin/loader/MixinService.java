// Stand-in for Fabric Loader's Mixin service: serves class bytes and classes to Mixin, keeps its transformer factory.
package standin.loader;

import java.io.*;
import java.net.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.transformer.*;
import java.util.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.service.*;

public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	static IMixinTransformerFactory factory;

	public String getName() { return "StandIn"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return this; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public CompatibilityLevel getMaxCompatibilityLevel() { return CompatibilityLevel.JAVA_25; }
	public InputStream getResourceAsStream(String name) { return MixinService.class.getClassLoader().getResourceAsStream(name); }
	protected ILogger createLogger(String name) { return new Log(name); }

	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory f) factory = f;
		super.offer(internal);
	}

	public URL[] getClassPath() { return new URL[0]; }
	public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
	public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
		return Class.forName(name, init, Loader.instance != null ? Loader.instance : MixinService.class.getClassLoader());
	}
	public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

	public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }
	/**
	 * The transform argument is ignored, so the bytes are read untouched from the class path,
	 * unlike Fabric Loader's service, which runs its own class transformations when transform is
	 * true.
	 */
	public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
		byte[] bytes = Loader.bytes(name.replace('/', '.'));
		if (bytes == null) throw new ClassNotFoundException(name);
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, flags);
		return node;
	}

	static final class Log extends LoggerAdapterAbstract {
		Log(String id) { super(id); }
		public String getType() { return "Console"; }
		public void catching(Level level, Throwable t) { log(level, "Catching", t); }
		public <T extends Throwable> T throwing(T t) { log(Level.WARN, "Throwing", t); return t; }
		public void log(Level level, String message, Throwable t) { log(level, message, new Object[] {t}); }

		public void log(Level level, String message, Object... args) {
			// Messages less severe than WARN are dropped unless the mixin.debug system property is
			// true, and the rest go to standard error, unlike Fabric Loader, which hands Mixin's
			// messages to its own logger.
			if (level.compareTo(Level.WARN) > 0 && !Boolean.getBoolean("mixin.debug")) return;
			System.err.println("[" + getId() + "/" + level + "] " + message.replace("{}", "%s").formatted(args));
			if (args.length > 0 && args[args.length - 1] instanceof Throwable t) t.printStackTrace();
		}
	}

	public static final class Props implements IGlobalPropertyService {
		private final Map<IPropertyKey, Object> map = new HashMap<>();
		record Key(String name) implements IPropertyKey {}

		public IPropertyKey resolveKey(String name) { return new Key(name); }
		@SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key) { return (T) map.get(key); }
		public void setProperty(IPropertyKey key, Object value) { map.put(key, value); }
		@SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T def) { return (T) map.getOrDefault(key, def); }
		public String getPropertyString(IPropertyKey key, String def) { return String.valueOf(map.getOrDefault(key, def)); }
	}
}
