// Stand-in for Fabric Loader's launcher main: boots Mixin, then runs standin.host.Game through the transforming loader.
package standin.loader;

public final class Host {
	public static void main(String[] args) throws Throwable {
		Loader loader = Loader.boot();
		Thread.currentThread().setContextClassLoader(loader);
		try {
			loader.loadClass("standin.host.Game").getMethod("main", String[].class).invoke(null, (Object) args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
