/*
 * Supplies a root Settings tree and subtrees looked up by a path string.
 */
package com.vm.settings;

public interface SettingsSource {
	
	public Settings getRoot();
	public Settings getChild(final String path);
	
}
