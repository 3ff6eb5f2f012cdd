// Stand-in for the Unity Ads SDK, which is not to be had here: no ad network is reached.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Initializes on the next turn of the main looper. In test mode the test placements "banner" and
 * "video" then become ready; otherwise there is no network to fill them and none ever does.
 */
public final class UnityAds {
	public enum UnityAdsError { INTERNAL_ERROR }

	/**
	 * Only COMPLETED here, unlike the SDK, which also reports ERROR and SKIPPED.
	 */
	public enum FinishState { COMPLETED }

	private static final String[] TEST_PLACEMENTS = { "banner", "video" };
	private static final Set<String> ready = new HashSet<String>();
	private static IUnityAdsListener listener;
	private static boolean initialized;

	private UnityAds() {
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener,
			final boolean testMode) {
		listener = adsListener;
		initialized = false;
		ready.clear();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				initialized = true;
				if (!testMode)
					return;
				for (String placement : TEST_PLACEMENTS) {
					ready.add(placement);
					listener.onUnityAdsReady(placement);
				}
			}
		});
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean isReady(String placementId) {
		return ready.contains(placementId);
	}

	/** Shows nothing full-screen, then reports the placement finished. */
	public static void show(Activity activity, final String placementId) {
		if (!isReady(placementId))
			return;
		// The SDK sends onUnityAdsStart before the finish; this stub never does.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
			}
		});
	}
}
