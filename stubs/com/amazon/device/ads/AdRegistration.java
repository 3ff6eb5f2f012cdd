// Stand-in for the Amazon Mobile Ads SDK, which is not to be had here: no ad network is reached.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the test mode. With it on, every load gets a plain test ad; with it off, there is no
 * network to fill it. Results are posted to the main looper, never given inside the call.
 */
public final class AdRegistration {
	private static boolean testing;

	private AdRegistration() {
	}

	/**
	 * The key is ignored here; the SDK needs it before any ad can load.
	 */
	public static void setAppKey(String appKey) {
	}

	public static void enableTesting(boolean enable) {
		testing = enable;
	}

	/** Posts the load result for ad to the listener that getListener gives at that time. */
	static void load(final Ad ad, final ListenerSource source, final Runnable onLoaded) {
		final boolean fill = testing;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdListener listener = source.getListener();
				if (listener == null)
					return;
				if (fill) {
					onLoaded.run();
					listener.onAdLoaded(ad, new AdProperties());
				} else {
					listener.onAdFailedToLoad(ad, new AdError(AdError.ErrorCode.NO_FILL, "No ad to show"));
				}
			}
		});
	}

	interface ListenerSource {
		AdListener getListener();
	}
}
