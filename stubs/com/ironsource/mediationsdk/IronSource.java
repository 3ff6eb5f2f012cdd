// Stand-in for the IronSource mediation SDK, which is not to be had here: no ad network is reached.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * With no network to fill it, every banner load fails; the failure is posted to the main looper
 * and not told to a destroyed banner.
 */
public final class IronSource {
	public enum AD_UNIT { BANNER }

	private IronSource() {
	}

	public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
	}

	public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
		return new IronSourceBannerLayout(activity);
	}

	public static void loadBanner(final IronSourceBannerLayout banner, final String placementName) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!banner.destroyed && banner.listener != null)
					banner.listener.onBannerAdLoadFailed(new IronSourceError("No ads to show for " + placementName));
			}
		});
	}

	public static void destroyBanner(IronSourceBannerLayout banner) {
		banner.destroyed = true;
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
