/*
 * Logs ad errors with their placement id and leaves finish and start empty. UnityAdHelper's
 * subclass supplies the ready callback and overrides error and finish, calling super on error so
 * the log still happens.
 */
package net.mivira.android.kitchentimer.advertisement.unity;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public abstract class UnityAdsListener implements IUnityAdsListener {
    private static final String TAG = "AdsListener";

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
        Log.e(TAG, "onUnityAdsError: " + placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
// Impl in helper
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        // non-impl
    }
}
