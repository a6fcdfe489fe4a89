package com.c.a.b;

import java.math.BigDecimal;

/**
 * value object to contain the size of the device
 */
public final class Size {

	/** width */
	private BigDecimal width;

	/** height */
	private BigDecimal height;

	/**
	 * constructor
	 * @param sw width
	 * @param sh height
	 */
	public Size(final double sw, final double sh) {
		// new BigDecimal(double) keeps the exact binary value, so a width of 0.1 gives a long
		// expansion, unlike the valueOf used in Scale.
		this.width = new BigDecimal(sw);
		this.height = new BigDecimal(sh);
	}

	/**
	 * get the width of the screen
	 * @return screenwidth
	 */
	public BigDecimal getWidth() {
		return width;
	}

	/**
	 * get the height of the screen
	 * @return screenheight
	 */
	public BigDecimal getHeight() {
		return height;
	}
}
