package com.c.a;

import com.c.a.a.SolarCalculator;
import com.luckycatlabs.sunrisesunset.Zenith;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.vm.time.TimeSource;
import com.vm.time.ZoneInfo;

/**
 * Wraps a SolarCalculator fixed to one place and zone, and always uses the civil zenith.
 */
public final class SunCalculator {

	/** solar event calculations */
	private SolarCalculator delegate;

	/**
	 * constructor
	 * @param location latitude and longitude of the place
	 * @param zone zone of the place
	 */
	public SunCalculator(final Location location, final ZoneInfo zone) {
		delegate = new SolarCalculator(location, zone);
	}

	/**
	 * civil sunrise on the day of the given time
	 * @param time
	 * @return a copy of time at civil sunrise
	 */
	public TimeSource getCivilSunrise(final TimeSource time) {
		// The civil zenith is the only one used here.
		return delegate.computeSunrise(Zenith.CIVIL, time);		
	}

	/**
	 * civil sunset on the day of the given time
	 * @param time
	 * @return a copy of time at civil sunset
	 */
	public TimeSource getCivilSunset(final TimeSource time) {
		// Uses the same civil zenith as getCivilSunrise(), so the two calls pair up.
		return delegate.computeSunset(Zenith.CIVIL, time);		
	}

}
