// Stand-in for the Unity Ads SDK, which is not to be had here: no ad network is reached.
package com.unity3d.ads;

/** Told when a placement is ready, starts, finishes or fails. */
public interface IUnityAdsListener {
	void onUnityAdsReady(String placementId);

	void onUnityAdsStart(String placementId);

	void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

	void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
