/*
 * Callbacks for a watched config file: initialize once at registration, then reload after each
 * change.
 */
package com.nx.commons.lang.configuration;

import java.io.File;

public interface NxConfigObserver {
	public void initialize(File localConfigFile);
	public void reload(File localConfigFile);
}
