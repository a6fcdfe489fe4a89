package com.vm.android;

import com.vm.mechanica.R;

/**
 * Button ids of the rate dialog.
 */
public final class ResourceIds {
	/** No, thanks. */
	public static final int ID_PRIMARY = R.id.rateNoThanksButton;
	/** Rate now, text button. */
	public static final int ID_SECONDARY = R.id.rateNowButton;
	/** Later. */
	public static final int ID_TERTIARY = R.id.rateLaterButton;
	/** Rate now, star button. */
	public static final int ID_QUATERNARY = R.id.rateStarsButton;
}
