/*
 * Read/write view of a tree of settings values. It offers typed getters with defaults, putters,
 * key checks, navigation into child objects and array elements, and a serialised form through
 * asString.
 */
package com.vm.settings;

public interface Settings {
	
	public double getDouble(final String key, final double defaultValue);
	public String getString(final String key, final String defaultValue);
	public boolean getBoolean(final String key, final boolean defaultValue);
	public int length();
	public Settings getObject(final String key);
	public Settings getChild(int i);
	public void putDouble(final String key, final double value);
	public void putString(final String key, final String value);
	public int getInt(final String key);
	/**
	 * In JsonSettings this returns null for an absent key; isArray selects whether the child is
	 * read as an array or as an object.
	 */
	Settings getChildOrNull(String key, boolean isArray);
	public boolean hasKey(String key);
	public void putBoolean(final String key, final boolean value);
	
	public String asString();
	
}
