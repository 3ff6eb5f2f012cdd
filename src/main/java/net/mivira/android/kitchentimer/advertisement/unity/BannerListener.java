/*
 * Gives empty click, hide and show handlers, so subclasses such as the one in UnityAdHelper supply
 * only the error, loaded and unloaded callbacks.
 */
package net.mivira.android.kitchentimer.advertisement.unity;

import com.unity3d.services.banners.IUnityBannerListener;

public abstract class BannerListener implements IUnityBannerListener {
    private static final String TAG = "BannerListener";

    @Override
    public void onUnityBannerClick(String placementId) {
    }

    @Override
    public void onUnityBannerHide(String placementId) {
    }

    @Override
    public void onUnityBannerShow(String placementId) {
    }
}
