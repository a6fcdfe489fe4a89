/*
 * Fills an Android spinner adapter with time zone choices: the default option, then each zone from
 * TimeZones.getZones().
 */
package com.vm.mechanica.settings;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.vm.a.TimeZoneOption;
import com.vm.a.TimeZones;

import java.util.List;

public final class TimeZoneAdapter extends ArrayAdapter {

	public TimeZoneAdapter(final Context context) {
		super(context, android.R.layout.simple_spinner_item);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Added first, so the default sits at position 0.
		add(TimeZoneOption.getInstance());
		for (TimeZoneOption timeZone : (List<TimeZoneOption>) TimeZones.getZones())
			this.add(timeZone);
	}

}
