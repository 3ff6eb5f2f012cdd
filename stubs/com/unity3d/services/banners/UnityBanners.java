// Stand-in for the Unity Ads SDK, which is not to be had here: no ad network is reached.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

/**
 * Loads one banner at a time: a plain box with the word "Ad" when its placement is ready, an error
 * otherwise. Results are posted to the main looper.
 */
public final class UnityBanners {
	private static IUnityBannerListener listener;
	private static TextView banner;
	private static String bannerPlacement;

	private UnityBanners() {
	}

	public static void setBannerListener(IUnityBannerListener bannerListener) {
		listener = bannerListener;
	}

	public static void loadBanner(final Activity activity, final String placementId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				if (!UnityAds.isReady(placementId)) {
					listener.onUnityBannerError("No fill for placement " + placementId);
					return;
				}
				banner = new TextView(activity);
				banner.setGravity(Gravity.CENTER);
				banner.setBackgroundColor(Color.LTGRAY);
				banner.setTextColor(Color.BLACK);
				banner.setText("Ad");
				bannerPlacement = placementId;
				listener.onUnityBannerLoaded(placementId, banner);
			}
		});
	}

	/** Takes the banner out of its parent and reports it unloaded. */
	public static void destroy() {
		if (banner == null)
			return;
		if (banner.getParent() != null)
			((ViewGroup) banner.getParent()).removeView(banner);
		banner = null;
		final String placementId = bannerPlacement;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onUnityBannerUnloaded(placementId);
			}
		});
	}
}
