package com.vm.settings;

/**
 * The one SettingsSource: JSON settings, empty at the root or parsed from a stored string.
 */
public final class SettingsProvider implements SettingsSource {

	private static final SettingsProvider instance = new SettingsProvider();

	public static SettingsSource getSource() {
		return instance;
	}

	@Override
	public Settings getRoot() {
		return new JsonSettings();
	}

	/**
	 * Null or unparsable text gives empty settings.
	 */
	@Override
	public Settings getChild(final String path) {
		return new JsonSettings(path);
	}
}
