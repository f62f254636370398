package com.nx.commons.lang.configuration;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Common config files are <name>.xml in the folder of the system property nx.config.dir, else ./config.
 */
public class NxConfigProvider {
	/**
	 * A daemon timer, so it does not keep the JVM alive. All observers share its one thread.
	 */
	private static final Timer timer = new Timer("nx-config", true);

	public static void initializeCommonConfig(String name, final NxConfigObserver observer) {
		final File file = new File(System.getProperty("nx.config.dir", "config"), name + ".xml");
		// Read before initialize, so a change made during initialize is still picked up. A missing
		// file reads 0, so creating it later triggers reload.
		final long modified = file.lastModified();
		observer.initialize(file);
		// Compares the modification time every second; a failed reload is printed and keeps the previous state.
		timer.schedule(new TimerTask() {
			private long last = modified;
			@Override
			public void run() {
				if (file.lastModified() == last)
					return;
				last = file.lastModified();
				try {
					observer.reload(file);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}, 1000, 1000);
	}
}
