// Stand-in for Fabric Loader's JUnit support: boots Mixin; Jupiter then loads test classes through the transforming loader.
package standin.loader;

import org.junit.platform.launcher.*;

public class TestSession implements LauncherSessionListener {
	public void launcherSessionOpened(LauncherSession session) {
		Thread.currentThread().setContextClassLoader(Loader.boot());
	}
}
