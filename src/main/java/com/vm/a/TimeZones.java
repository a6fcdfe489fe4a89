package com.vm.a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeZones {

	/** Collection of time zones */
	private static List zones;

	/**
	 * find the timezone
	 * @param key
	 * @return timezone
	 */
	public static TimeZoneOption find(final String key) {
		// Returns the default option for "-", the matching zone option otherwise, and null when no
		// key matches.
		TimeZoneOption value = TimeZoneOption.getInstance();
		// if not the default, then
		if (!value.getKey().equals(key)) {
			value = null;
			// search for it
			for (Iterator i = TimeZones.getZones().iterator(); i.hasNext();) {
				TimeZoneOption tzo = (TimeZoneOption)i.next();
				// if the key is the same, we found the zone
				if (tzo.getKey().equals(key)) {
					value = tzo;
					break;
				}
			}
		}
		return value;
	}
	
	/**
	 * get the offset
	 * @param offset milliseconds
	 * @param dst is dst
	 * @return name
	 */
	private static String formatOffset(final int offset, final boolean dst) {
		StringBuilder builder = new StringBuilder();
		// A zero offset is written as "GMT+".
		builder.append("GMT").append(offset < 0 ? "-" : "+");
		int os = Math.abs(offset);
		builder.append(os / 3600000);
		// Minutes are not zero padded, so -5.5 hours (-19800000 ms) gives "GMT-5:30" and +1 hour
		// gives "GMT+1:0".
		builder.append(":").append((os % 3600000) / 60000);
		builder.append(" ").append(dst ? "DST" : "no DST");
		return builder.toString();
	}

	/**
	 * join the list of names into a single string 
	 * @param names
	 * @return joinedname 
	 */
	private static String joinNames(final List names) {
		StringBuilder builder = new StringBuilder();
		for (Iterator i = names.iterator(); i.hasNext();) {
			String value = (String)i.next();
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(value);
		}
		return builder.toString();
	}

	/**
	 * the collection of timezones 
	 * @return tzs
	 */
	public static synchronized List getZones() {
		// Built once under the class lock; callers share and can change this same list.
		if (TimeZones.zones == null) {
			TimeZones.zones = new ArrayList();
			// start and end 
			int start = TimeZone.getTimeZone("GMT-11:00").getRawOffset();
			int end = TimeZone.getTimeZone("GMT+13:00").getRawOffset();
			List dstlist = new ArrayList();
			List gmtlist = new ArrayList();
			// step through the offsets in 15 minute intervals
			for (int i = start; i <= end; i += (15 * 60 * 1000)) {
				String[] tzids = TimeZone.getAvailableIDs(i);
				if (tzids.length > 0) {
					// The lists are reused for each offset, and joinNames copies them into a
					// string before the next clear.
					dstlist.clear();
					gmtlist.clear();
					// get the actual timezone
					TimeZone dst = null;
					TimeZone gmt = null;
					for (int j = 0; j < tzids.length; ++j) {
						TimeZone tzone = TimeZone.getTimeZone(tzids[j]);
						if(tzone.useDaylightTime()) {
							collectNames(tzone, dstlist);				
							// When several zone IDs share an offset and DST flag, the last one
							// seen stands for the option.
							dst = tzone;
						} else {
							collectNames(tzone, gmtlist);
							gmt = tzone;
						}
					}
					// Each offset gives at most two options, DST first and then no DST, so list
					// order follows offset and then that flag.
					if (dst != null) {
						TimeZoneOption tzo = new TimeZoneOption(dst, formatOffset(i, true), joinNames(dstlist));
						TimeZones.zones.add(tzo);
					}
					if (gmt != null) {
						TimeZoneOption tzo = new TimeZoneOption(gmt, formatOffset(i, false), joinNames(gmtlist));
						TimeZones.zones.add(tzo);
					}
				}
			}
		}
		return TimeZones.zones;
	}

	/**
	 * collect the names
	 * @param zone
	 * @param names
	 */
	private static void collectNames(final TimeZone zone, final List names) {
		// the display name of the timezone
		String name = zone.getDisplayName(Locale.US);
		// names that include GMT are skipped
		if (!name.contains("GMT")) {
			// if it includes /, cut off everything prior to the last /
			if (name.contains("/")) {
				// The kept part still starts with the "/".
				name = name.substring(name.lastIndexOf("/"));
			}
			// if it includes " Time"
			if (name.contains(" Time")) {
				name = name.replaceAll(" Time", "");
			}
			// if it includes " Standard"
			if (name.contains(" Standard")) {
				name = name.replaceAll(" Standard", "");
			}
			// if it does not yet have it, let's add it
			if (!names.contains(name)) {
				names.add(name);
			}
		}
	}

}
