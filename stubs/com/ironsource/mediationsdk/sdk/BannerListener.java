// Stand-in for the IronSource mediation SDK, which is not to be had here: no ad network is reached.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** Told of a banner's load result and of what the user does with it. */
public interface BannerListener {
	void onBannerAdLoaded();

	void onBannerAdLoadFailed(IronSourceError error);

	void onBannerAdClicked();

	void onBannerAdScreenPresented();

	void onBannerAdScreenDismissed();

	void onBannerAdLeftApplication();
}
