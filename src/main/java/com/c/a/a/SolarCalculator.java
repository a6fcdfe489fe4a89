package com.c.a.a;

import com.luckycatlabs.sunrisesunset.Zenith;
import com.luckycatlabs.sunrisesunset.calculator.SolarEventCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.vm.time.TimeSource;
import com.vm.time.ZoneInfo;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Sunrise and sunset for a place in its zone, each as a copy of a TimeSource.
 */
public final class SolarCalculator {

	/** solar event calculations */
	private final SolarEventCalculator calculator;

	/** zone of the place */
	private final TimeZone zone;

	/**
	 * constructor
	 * @param location latitude and longitude
	 * @param zone zone of the place
	 */
	public SolarCalculator(final Location location, final ZoneInfo zone) {
		this.zone = (TimeZone) zone.getTimeZone();
		calculator = new SolarEventCalculator(location, this.zone);
	}

	/**
	 * The given time's day in the place's zone.
	 */
	private Calendar day(final TimeSource time) {
		final Calendar day = Calendar.getInstance(zone);
		day.setTime(time.getDate());
		return day;
	}

	/**
	 * A copy of time set to the event's hour and minute; unchanged when the sun never reaches
	 * that zenith that day.
	 */
	private static TimeSource at(final TimeSource time, final Calendar event) {
		final TimeSource result = time.copy();
		if (event != null) {
			result.setHourMinute(event.get(Calendar.HOUR_OF_DAY), event.get(Calendar.MINUTE));
		}
		return result;
	}

	/**
	 * sunrise
	 * @param zenith zenith
	 * @param time day
	 * @return copy of time at sunrise
	 */
	public TimeSource computeSunrise(final Zenith zenith, final TimeSource time) {
		return at(time, calculator.computeSunriseCalendar(zenith, day(time)));
	}

	/**
	 * sunset
	 * @param zenith zenith
	 * @param time day
	 * @return copy of time at sunset
	 */
	public TimeSource computeSunset(final Zenith zenith, final TimeSource time) {
		return at(time, calculator.computeSunsetCalendar(zenith, day(time)));
	}
}
