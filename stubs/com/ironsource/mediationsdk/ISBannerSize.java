// Stand-in for the IronSource mediation SDK, which is not to be had here: no ad network is reached.
package com.ironsource.mediationsdk;

/** A banner size; SMART fits the screen width. */
public class ISBannerSize {
	/**
	 * Only SMART here, unlike the SDK's other sizes.
	 */
	public static final ISBannerSize SMART = new ISBannerSize();

	private ISBannerSize() {
	}
}
