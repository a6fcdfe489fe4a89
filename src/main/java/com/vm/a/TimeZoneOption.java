package com.vm.a;

import java.util.TimeZone;

/**
 * An option with a null offset label or null zone names counts as the default and follows the JVM
 * default zone.
 */
public final class TimeZoneOption {

	/** default instance */
	private static TimeZoneOption defaultInstance;

	/** timezone */
	private TimeZone timeZone;
	
	/** offset label */
	private String offsetLabel;

	/** zone names */
	private String zoneNames;

	/** display text */
	private String displayText;
	
	/**
	 * private constructor for default 
	 */
	private TimeZoneOption() {
	}

	/**
	 * constructor
	 * @param timeZone timezone
	 * @param offsetLabel offset label
	 * @param zoneNames zone names
	 */
	public TimeZoneOption(final TimeZone timeZone, final String offsetLabel, final String zoneNames) {
		this.timeZone = timeZone;
		this.offsetLabel = offsetLabel;
		this.zoneNames = zoneNames;
	}

	/**
	 * get the singleton instance 
	 * @return singleton
	 */
	public static TimeZoneOption getInstance() {
		// Lazy creation with no locking, so two threads can each create a default instance;
		// equality is by key, so they still compare equal.
		if (defaultInstance == null) {
			defaultInstance = new TimeZoneOption();
		}
		return defaultInstance;
	}

	/**
	 * a string that should be unique across all timezone options
	 */
	public String getKey() {
		// The key joins the offset label with the DST flag, for example "GMT+1:0 DST" + true;
		// every default instance gives "-".
		return isDefault() ? "-" : offsetLabel + timeZone.useDaylightTime();
	}
	
	/**
	 * is this the default one?
	 * @return whether the defaults are there
	 */
	public boolean isDefault() {
		return offsetLabel == null || zoneNames == null;
	}

	/**
	 * get the timezone
	 */
	public TimeZone getTimeZone() {
		// Read on each call, so a later change to the JVM default zone is seen.
		return isDefault() ? TimeZone.getDefault() : timeZone;
	}

	/**
	 * equality
	 */
	@Override
	public boolean equals(final Object other) {
		return other != null && other instanceof TimeZoneOption
				? ((TimeZoneOption)other).getKey().equals(getKey()) : false;
	}

	/**
	 * hash code
	 */
	@Override
	public int hashCode() {
		return getKey().hashCode();
	}

	/**
	 * string
	 */
	@Override
	public String toString() {
		String value = "Default";
		if (!isDefault()) {
			// Display text is built once and cached, since the label and names never change after
			// construction.
			if (displayText == null) {
				displayText = this.offsetLabel + " (" + this.zoneNames + ")";
			}
			value = displayText;
		}
		return value;
	}

}
