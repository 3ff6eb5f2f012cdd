/*
 * Base Amazon interstitial listener that passes its display callbacks to DefaultAdListener and
 * logs load success or failure. It keeps its own AdStates field, set from the constructor.
 * onAdLoaded sets that field to READY and onAdFailedToLoad sets it to FAILED.
 */
package net.mivira.android.kitchentimer.advertisement.amazon;

import android.graphics.Rect;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;

import net.mivira.android.kitchentimer.advertisement.AdStates;

public abstract class AmazonInterstitialListener extends DefaultAdListener {
    private static final String TAG = "AmazonInListener";
    /**
     * Reassigned only inside this listener, to READY on load or FAILED on a load error.
     */
    private AdStates state;

    public AmazonInterstitialListener(AdStates state) {
        this.state = state;
    }

    @Override
    public void onAdExpanded(Ad ad) {
        super.onAdExpanded(ad);
    }

    @Override
    public void onAdCollapsed(Ad ad) {
        super.onAdCollapsed(ad);
    }

    @Override
    public void onAdDismissed(Ad ad) {
        super.onAdDismissed(ad);
    }

    @Override
    public void onAdResized(Ad ad, Rect rect) {
        super.onAdResized(ad, rect);
    }

    @Override
    public void onAdExpired(Ad ad) {
        super.onAdExpired(ad);
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        state = AdStates.READY;
        Log.e(TAG, "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError adError) {
        state = AdStates.FAILED;
        // The log line includes the SDK's error code and message, so a failed load can be told
        // apart from others.
        Log.e(TAG, "onAdFailedToLoad " + adError.getCode() + " " + adError.getMessage());

    }
}
