// Stand-in for the Amazon Mobile Ads SDK, which is not to be had here: no ad network is reached.
package com.amazon.device.ads;

import android.graphics.Rect;

/** An AdListener that does nothing, with the resize and expiry events besides. */
public class DefaultAdListener implements AdListener {
	public void onAdLoaded(Ad ad, AdProperties adProperties) {
	}

	public void onAdFailedToLoad(Ad ad, AdError error) {
	}

	public void onAdExpanded(Ad ad) {
	}

	public void onAdCollapsed(Ad ad) {
	}

	public void onAdDismissed(Ad ad) {
	}

	public void onAdResized(Ad ad, Rect rect) {
	}

	public void onAdExpired(Ad ad) {
	}
}
