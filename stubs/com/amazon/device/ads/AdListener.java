// Stand-in for the Amazon Mobile Ads SDK, which is not to be had here: no ad network is reached.
package com.amazon.device.ads;

/** Told of a banner's load result and of its expanding, collapsing and dismissal. */
public interface AdListener {
	void onAdLoaded(Ad ad, AdProperties adProperties);

	void onAdFailedToLoad(Ad ad, AdError error);

	void onAdExpanded(Ad ad);

	void onAdCollapsed(Ad ad);

	void onAdDismissed(Ad ad);
}
