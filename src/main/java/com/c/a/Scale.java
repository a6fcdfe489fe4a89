package com.c.a;

import java.math.BigDecimal;

/**
 * a class to collect #'s for calculating appropriate # of pixels per hour
 */
public final class Scale {

	/** 108 pixels per hour */
	public static final Scale SCALE_108 = new Scale(108);

	/** 102 pixels per hour */
	public static final Scale SCALE_102 = new Scale(102);

	/** 96 pixels per hour */
	public static final Scale SCALE_96 = new Scale(96);

	/** 90.8333 pixels per hour */
	public static final Scale SCALE_90_8333 = new Scale(90.8333);

	/** scale per hour (ie pixels per hour) */
	private final BigDecimal value;

	/**
	 * constructor 
	 * @param v pixels per hour
	 */
	private Scale(final double v) {
		// BigDecimal.valueOf goes through the double's shortest decimal string, so 90.8333 keeps
		// exactly four decimal places rather than the full binary expansion.
		value = BigDecimal.valueOf(v);
	}

	/**
	 * get the scaled value of the hour
	 * @return value
	 */
	public BigDecimal getValue() {
		return value;
	}
	
}
