/*
 * Base Amazon banner listener that only logs expand, collapse and dismiss events, leaving the rest
 * of AdListener to subclasses.
 */
package net.mivira.android.kitchentimer.advertisement.amazon;

import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdListener;

public abstract class AmazonBannerListener implements AdListener {
    private static final String TAG = "AmBannerListener";

    @Override
    public void onAdExpanded(Ad ad) {
        Log.e(TAG, "onAdExpanded");
    }

    @Override
    public void onAdCollapsed(Ad ad) {
        Log.e(TAG, "onAdCollapsed");
    }

    @Override
    public void onAdDismissed(Ad ad) {
        Log.e(TAG, "onAdDismissed");
    }
}
