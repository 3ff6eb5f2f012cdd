/*
 * Shows Unity banner and interstitial ads through the AdHelper base, moving the shared bannerState
 * and interState fields between LOADING, READY, FAILED, SHOWING and NOTHING and reporting failures
 * and the interstitial finish to the listener. initAd must run first: it starts the interstitial
 * timeout, initializes Unity Ads with a listener that sorts callbacks by placement id, then sets
 * up the banner when a layout id is given. Banner setup polls every 500 ms on a Handler until
 * Unity is initialized and the banner placement is ready. It then reloads the banner, and the
 * loaded view is swapped into the layout.
 */
package net.mivira.android.kitchentimer.advertisement;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.UnityBanners;

import net.mivira.android.kitchentimer.advertisement.unity.BannerListener;
import net.mivira.android.kitchentimer.advertisement.unity.UnityAdsListener;

public class UnityAdHelper extends AdHelper {
    private static final String TAG = "UnityAdHelper";
    private static final String unityGameID = "YOUR_UNITY_GAME_ID";
    private static final String UNITY_INTERSTITIAL_ID = "video";
    private static final String UNITY_BANNER_ID = "banner";

    private LinearLayout adLayout;
    private View bannerView;
    /**
     * Counts banner polls; at 40 polls of 500 ms, about 20 seconds, the banner is marked FAILED.
     */
    private int bannerCounter = 0;

    /**
     * Destroys any current banner before loading, so the load starts fresh; the resulting view
     * arrives in onUnityBannerLoaded.
     */
    private Runnable bannerReloadRunnable = new Runnable() {
        @Override
        public void run() {
            UnityBanners.destroy();
            UnityBanners.loadBanner(activity, UNITY_BANNER_ID);
        }
    };

    private Runnable bannerPollRunnable = new Runnable() {
        @Override
        public void run() {
            checkUnityWait();
        }
    };
    /**
     * Built without a Looper argument, so it runs both runnables on the thread that created this
     * helper; keeping the runnables as fields lets removeCallbacks cancel pending posts.
     */
    private Handler unityDelayHandler = new Handler();

    public UnityAdHelper(Activity activity, AdHelperListener listener) {
        super(activity, listener);
    }

    @Override
    public void initAd(int ad_layout, boolean withInterstitial, boolean testMode) {
        this.ad_layout = ad_layout;

        // The timeout starts before initialization, so a load that never reports is still covered;
        // ready and error callbacks stop it.
        startInterTimeout();
        adLayout = activity.findViewById(ad_layout);
        // init unity
        interState = AdStates.LOADING;
        UnityAds.initialize(activity, unityGameID, new UnityAdsListener() {
            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
                super.onUnityAdsError(unityAdsError, placementId);
                Log.e(TAG, "onUnityAdsError " + placementId);
                // Placement ids match case-insensitively; a banner error also cancels pending
                // polls and reloads, so no reload runs after FAILED.
                if (UNITY_BANNER_ID.equalsIgnoreCase(placementId)) {
                    unityDelayHandler.removeCallbacks(bannerReloadRunnable);
                    unityDelayHandler.removeCallbacks(bannerPollRunnable);
                    bannerState = AdStates.FAILED;
                    if (listener != null) {
                        listener.bannerFailedLoad();
                    }
                }
                if (UNITY_INTERSTITIAL_ID.equalsIgnoreCase(placementId)) {
                    stopInterTimeout();
                    interState = AdStates.FAILED;
                    if (listener != null) {
                        listener.interFailedLoad();
                    }
                }
            }

            @Override
            public void onUnityAdsReady(String placementId) {
                Log.e(TAG, "onUnityAdsReady " + placementId);
                if (UNITY_BANNER_ID.equalsIgnoreCase(placementId)) {
                    bannerState = AdStates.READY;
                }
                if (UNITY_INTERSTITIAL_ID.equalsIgnoreCase(placementId)) {
                    stopInterTimeout();
                    interState = AdStates.READY;
                }
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                if (listener != null && UNITY_INTERSTITIAL_ID.equalsIgnoreCase(placementId)) {
                    listener.interstitialFinished();
                    // Clearing the listener makes interstitialFinished fire at most once, and
                    // later failure callbacks from this helper go nowhere.
                    listener = null;
                }
            }
        }, testMode);

        // A layout id of 0 means no banner is wanted.
        if (ad_layout != 0) {
            initBanner();
        }
        if (withInterstitial) {
            initInterstitial();
        }
    }

    @Override
    protected void initInterstitial() {
    }

    @Override
    protected void initBanner() {
        bannerState = AdStates.LOADING;
        UnityBanners.setBannerListener(new BannerListener() {

            @Override
            public void onUnityBannerError(String message) {
                unityDelayHandler.removeCallbacks(bannerPollRunnable);
                unityDelayHandler.removeCallbacks(bannerReloadRunnable);
                Log.e(TAG, "onUnityBannerError " + message);
                bannerState = AdStates.FAILED;
                if (listener != null) {
                    listener.bannerFailedLoad();
                }
            }

            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                bannerState = AdStates.READY;
                // The previous banner view is removed first, so the layout holds only the latest
                // one.
                adLayout.removeView(bannerView);
                bannerView = view;
                adLayout.addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                bannerState = AdStates.NOTHING;
                bannerView = null;
            }
        });
        // Resetting gives each initBanner call a full 40 polls.
        bannerCounter = 0;
        checkUnityWait();
    }

    /**
     * Each branch removes any queued poll before posting, so at most one poll is pending. Example:
     * if the placement becomes ready on the third call, the counter stands at 2 and a reload is
     * posted 500 ms later.
     */
    private void checkUnityWait() {
        if (UnityAds.isInitialized()) {
            if (UnityAds.isReady(UNITY_BANNER_ID)) {
                unityDelayHandler.removeCallbacks(bannerPollRunnable);
                unityDelayHandler.postDelayed(bannerReloadRunnable, 500);
            } else {
                bannerCounter++;
                unityDelayHandler.removeCallbacks(bannerPollRunnable);
                if (bannerCounter >= 40) { //20sec timeout
                    bannerState = AdStates.FAILED;
                    if (listener != null) {
                        listener.bannerFailedLoad();
                    }
                } else {
                    unityDelayHandler.postDelayed(bannerPollRunnable, 500);
                }
            }
        } else { // not initialized yet
            bannerCounter++;
            unityDelayHandler.removeCallbacks(bannerPollRunnable);
            if (bannerCounter >= 40) { //20sec timeout
                bannerState = AdStates.FAILED;
                if (listener != null) {
                    listener.bannerFailedLoad();
                }
            } else {
                unityDelayHandler.postDelayed(bannerPollRunnable, 500);
            }
        }
    }

    @Override
    protected void removeBanner() {
        UnityBanners.destroy();
    }

    @Override
    protected void resetBannerState() {
        // Destroys the banner as well as clearing the state.
        bannerState = AdStates.NOTHING;
        removeBanner();
    }

    @Override
    protected void resetInterState() {
        interState = AdStates.NOTHING;
    }

    @Override
    public void showInterstitial() {
        // When the placement is not ready, nothing is shown and interState stays as it was.
        if (UnityAds.isReady(UNITY_INTERSTITIAL_ID)) {
            UnityAds.show(activity, UNITY_INTERSTITIAL_ID);
            interState = AdStates.SHOWING;
        }
    }
}
