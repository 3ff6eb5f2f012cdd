// Stand-in for the Unity Ads SDK, which is not to be had here: no ad network is reached.
package com.unity3d.services.banners;

import android.view.View;

/** Told of a banner's life: loaded, unloaded, shown, clicked, hidden or failed. */
public interface IUnityBannerListener {
	void onUnityBannerLoaded(String placementId, View view);

	void onUnityBannerUnloaded(String placementId);

	void onUnityBannerShow(String placementId);

	void onUnityBannerClick(String placementId);

	void onUnityBannerHide(String placementId);

	void onUnityBannerError(String message);
}
