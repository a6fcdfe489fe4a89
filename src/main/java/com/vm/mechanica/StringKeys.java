/*
 * Copies seven generated R.string ids for the three upgrade offers: a header for each, and for the
 * second offer its two button texts, its requires-first text and its secondary text.
 */
package com.vm.mechanica;

/**
 * String ids of the upgrade dialog texts.
 */
public final class StringKeys {
	public static final int upgrade1Header = R.string.upgrade1Header;
	public static final int upgrade2ButtonAvailable = R.string.upgrade2ButtonAvailable;
	public static final int upgrade2ButtonRequiresFirst = R.string.upgrade2ButtonRequiresFirst;
	public static final int upgrade2RequiresFirstText = R.string.upgrade2RequiresFirstText;
	public static final int upgrade2SecondaryText = R.string.upgrade2SecondaryText;
	public static final int upgrade2Header = R.string.upgrade2Header;
	public static final int upgrade3Header = R.string.upgrade3Header;
}
