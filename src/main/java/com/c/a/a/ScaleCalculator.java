package com.c.a.a;

import com.c.a.Scale;
import com.c.a.b.Size;
import com.luckycatlabs.sunrisesunset.Zenith;
import com.luckycatlabs.sunrisesunset.calculator.SolarEventCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.vm.time.TimeSource;
import com.vm.time.ZoneInfo;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Sunrise and sunset for a place: the size holds its latitude (width) and longitude (height),
 * the zone its clock, and a scale's value is the sun's zenith in degrees.
 */
public final class ScaleCalculator {

	/** solar event calculations */
	private final SolarEventCalculator calculator;

	/** zone of the place */
	private final TimeZone zone;

	/**
	 * constructor
	 * @param size latitude and longitude
	 * @param zone zone of the place
	 */
	public ScaleCalculator(final Size size, final ZoneInfo zone) {
		this.zone = (TimeZone) zone.getTimeZone();
		calculator = new SolarEventCalculator(
				new Location(size.getWidth().doubleValue(), size.getHeight().doubleValue()), this.zone);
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
	 * @param scale zenith
	 * @param time day
	 * @return copy of time at sunrise
	 */
	public TimeSource scale(final Scale scale, final TimeSource time) {
		return at(time, calculator.computeSunriseCalendar(new Zenith(scale.getValue().doubleValue()), day(time)));
	}

	/**
	 * sunset
	 * @param scale zenith
	 * @param time day
	 * @return copy of time at sunset
	 */
	public TimeSource unscale(final Scale scale, final TimeSource time) {
		return at(time, calculator.computeSunsetCalendar(new Zenith(scale.getValue().doubleValue()), day(time)));
	}
}
