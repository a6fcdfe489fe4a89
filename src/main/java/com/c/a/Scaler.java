package com.c.a;

import com.c.a.a.ScaleCalculator;
import com.c.a.b.Size;
import com.vm.time.TimeSource;
import com.vm.time.ZoneInfo;

/**
 * Wraps a ScaleCalculator fixed to one device size and zone, and always scales against SCALE_96.
 */
public final class Scaler {

	/** scaling calculations */
	private ScaleCalculator delegate;

	/**
	 * constructor
	 * @param size of device
	 * @param zone of device
	 */
	public Scaler(final Size size, final ZoneInfo zone) {
		delegate = new ScaleCalculator(size, zone);
	}

	/**
	 * utility to scale time to size of device
	 * @param time
	 * @return time scaled against the standard 96 scale
	 */
	public TimeSource scale(final TimeSource time) {
		// The 96 pixels per hour scale is the reference; other Scale constants are never used
		// here.
		return delegate.scale(Scale.SCALE_96, time);		
	}

	/**
	 * reverse call to scale()
	 * @param time
	 * @return time scaled back against the standard 96 scale
	 */
	public TimeSource unscale(final TimeSource time) {
		// Uses the same SCALE_96 reference as scale(), so the two calls pair up.
		return delegate.unscale(Scale.SCALE_96, time);		
	}

}
