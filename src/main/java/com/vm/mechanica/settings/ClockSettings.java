/*
 * Keeps the clock preferences (time zone, time format and a flicker flag) and moves them to and
 * from a SettingsSource. onLoad reads each value by key, with a fallback default, and onSave
 * writes the current fields under the same keys.
 */
package com.vm.mechanica.settings;

import com.vm.a.TimeZoneOption;
import com.vm.a.TimeZones;
import com.vm.settings.SettingsSource;
import com.vm.prefs.SettingsBase;
import com.vm.time.TimeFormat;

public final class ClockSettings extends SettingsBase {
	private TimeZoneOption timeZone;
	public final void setTimeZone(final TimeZoneOption timeZone) {
        this.timeZone = timeZone;
    }
	private TimeFormat timeFormat;
	public final void setTimeFormat(final TimeFormat timeFormat) {
        this.timeFormat = timeFormat;
    }
	private boolean flicker;
	public final void setFlicker(final boolean flicker) {
        this.flicker = flicker;
    }
	
	/**
	 * Seeds the same defaults that onLoad falls back to, so the getters have values before
	 * anything is loaded.
	 */
	public ClockSettings(final SettingsSource source) {
        super(source);
    	this.timeZone = TimeZoneOption.getInstance();
        this.timeFormat = TimeFormat.H24;
        this.flicker = true;
    }
	
	/**
	 * Sets no defaults here; the fields get values only from onLoad or the setters.
	 */
	public ClockSettings(final SettingsSource source, final String sectionName) {
        super(source, sectionName);
    }
	
	@Override
	protected final void onLoad() {
        super.onLoad();
        // The zone is stored as its key string; a missing key falls back to the default option's
        // key before TimeZones.find turns it back into an option.
        this.timeZone = TimeZones.find(getString("tz_info_id", TimeZoneOption.getInstance().getKey()));
        this.timeFormat = TimeFormat.parse(getString("time_format", TimeFormat.H24.getLabel()));
        this.flicker = getBoolean("flicker", true);
    }
	
	@Override
	protected final void onSave() {
        super.onSave();
        // The key names must match those in onLoad for saved values to be read back.
        putString("tz_info_id", this.timeZone.getKey());
        putString("time_format", this.timeFormat.getLabel());
        putBoolean("flicker", this.flicker);
    }
	
	public final TimeZoneOption getTimeZone() { return this.timeZone; }
	public final TimeFormat getTimeFormat() { return this.timeFormat; }
	public final boolean getFlicker() { return this.flicker; }

}
