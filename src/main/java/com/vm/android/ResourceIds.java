package com.vm.android;

import com.vm.mechanica.R;

/**
 * Button ids of the rate dialog.
 */
public final class ResourceIds {
	/** No, thanks. */
	public static final int ID_NO_THANKS = R.id.rateNoThanksButton;
	/** Rate now, text button. */
	public static final int ID_RATE_NOW = R.id.rateNowButton;
	/** Later. */
	public static final int ID_LATER = R.id.rateLaterButton;
	/** Rate now, star button. */
	public static final int ID_RATE_STARS = R.id.rateStarsButton;
}
