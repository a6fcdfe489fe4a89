/*
 * Persists a single time zone choice under "tz_info_id", the same key ClockSettings uses, as the
 * option's key string.
 */
package com.vm.mechanica.settings;

import com.vm.a.TimeZoneOption;
import com.vm.a.TimeZones;
import com.vm.settings.SettingsSource;
import com.vm.prefs.SettingsBase;

public final class TimeZoneSettings extends SettingsBase {


	private TimeZoneOption timeZone;
	public final void setTimeZone(final TimeZoneOption timeZone) {
		this.timeZone = timeZone;
	}


	public TimeZoneSettings(final SettingsSource source) {
		super(source);
		// The default matches onLoad's fallback, so getTimeZone has a value before loading.
		this.timeZone = TimeZoneOption.getInstance();
	}


	/**
	 * This constructor leaves timeZone unset until onLoad or setTimeZone runs.
	 */
	public TimeZoneSettings(final SettingsSource source, final String sectionName) {
		super(source, sectionName);
	}


	@Override
	protected final void onLoad() {
		super.onLoad();
		this.timeZone = TimeZones.find(getString("tz_info_id", TimeZoneOption.getInstance().getKey()));
	}


	@Override
	protected final void onSave() {
		super.onSave();
		putString("tz_info_id", this.timeZone.getKey());
	}


	public final TimeZoneOption getTimeZone() { return this.timeZone; }

}
