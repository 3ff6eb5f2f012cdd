/*
 * Loads and tracks one Amazon banner and one Amazon interstitial, keeping bannerState and
 * interState current for the manager. Each load sets LOADING and starts the base-class timeout.
 * The SDK callbacks then stop that timeout and set READY or FAILED. Failures are passed to the
 * listener so the manager can move on to the next helper.
 */
package net.mivira.android.kitchentimer.advertisement;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;

import net.mivira.android.kitchentimer.advertisement.amazon.AmazonBannerListener;

public class AmazonAdHelper extends AdHelper {
	private static final String AMAZON_APP_KEY = "YOUR_AMAZON_APP_KEY";
	private static final String TAG = "AmazonAdHelper";
	private final AdTargetingOptions adOptions = new AdTargetingOptions();
	private LinearLayout adLayout;
	private AdLayout amazonBannerView;
	private InterstitialAd amazonInterstitial;

	public AmazonAdHelper(Activity activity, AdHelperListener listener) {
		super(activity, listener);
	}

	@Override
	public void initAd(int layoutId, boolean interstitial, boolean testMode) {
		// The app key and test mode are set on every call, including when the manager starts this
		// helper again after a restart.
		ad_layout = layoutId;
		adLayout = activity.findViewById(layoutId);
		//init SDK with AMAZON_APP_KEY
		AdRegistration.setAppKey(AMAZON_APP_KEY);
		
		//enable or disable testMode
		AdRegistration.enableTesting(testMode);
		
		// A layoutId of 0 means no banner is loaded.
		if (layoutId != 0)
		initBanner();
		
		if (interstitial)
		initInterstitial();
	}

	/** {@inheritDoc} */
	@Override
	protected void initInterstitial() {
		// State and timeout are set before the ad is created, so the timeout also covers a load
		// that never calls back.
		interState=AdStates.LOADING;
		startInterTimeout();
		amazonInterstitial = new InterstitialAd(activity);
		amazonInterstitial.setListener(new DefaultAdListener() {
			@Override
			public void onAdLoaded(Ad ad, AdProperties adProperties) {
				super.onAdLoaded(ad, adProperties);
				stopInterTimeout();
				interState = AdStates.READY;
			}

			@Override
			public void onAdFailedToLoad(Ad ad, AdError error) {
				super.onAdFailedToLoad(ad, error);
				stopInterTimeout();
				Log.e(TAG, "interstitial onAdFailedToLoad " + error.getCode()
						+ " " + error.getMessage());

				interState = AdStates.FAILED;
				// The failed ad object is dropped; a later initInterstitial builds a new one.
				amazonInterstitial = null;

				if (listener != null)
					listener.interFailedLoad();
			}

			@Override
			public void onAdExpired(Ad ad) {
				super.onAdExpired(ad);
				// An expired ad is loaded again with a fresh timeout instead of being reported as
				// a failure.
				interState = AdStates.LOADING;
				startInterTimeout();
				amazonInterstitial.loadAd();
			}

			@Override
			public void onAdDismissed(Ad ad) {
				super.onAdDismissed(ad);
				// After the first dismissal the listener is cleared, so later banner or
				// interstitial failures from this helper no longer reach the manager.
				if (listener != null){
					listener.interstitialFinished();
					listener = null; //guaranteed to have one call
				}
			}

		});
		loadInterstitial();
	}

	/** {@inheritDoc} */
	@Override
	protected void initBanner() {
		bannerState = AdStates.LOADING;
		startBannerTimeout();
			amazonBannerView = new AdLayout(activity);
			amazonBannerView.setListener(new AmazonBannerListener() {
				@Override
				public void onAdLoaded(Ad ad, AdProperties adProperties) {
					stopBannerTimeout();
					bannerState = AdStates.READY;
				}

				@Override
				public void onAdFailedToLoad(Ad ad, AdError error) {
					// The timeout is stopped before notifying, so bannerTimeoutRunnable cannot
					// report the same failure a second time.
					stopBannerTimeout();
					removeBanner();
					Log.e(TAG, "banner onAdFailedToLoad " + error.getMessage() + " "
							+ error.getCode().name());
					bannerState = AdStates.FAILED;
					if (listener != null){
						listener.bannerFailedLoad();
					}
				}
			});
			loadBanner();
		}

	/** {@inheritDoc} */
	@Override
	protected void removeBanner() {
		//remove from hierarchy
		adLayout.removeView(amazonBannerView);
		//destroy banner
		amazonBannerView.destroy();
	}

	/** {@inheritDoc} */
	@Override
	protected void resetBannerState() {
		// Called by the manager's restart; the old banner view is taken out so the next initBanner
		// adds a fresh one.
		bannerState = AdStates.NOTHING;
		removeBanner();
	}
	
	@Override
	protected void resetInterState() {
		interState = AdStates.NOTHING;
	}
	
	private void loadBanner() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The view is attached to the container before loading and fills it in both directions.
		adLayout.addView(amazonBannerView, params);
		amazonBannerView.loadAd(adOptions);
	}
	
	private void loadInterstitial(){
		amazonInterstitial.loadAd(adOptions);
	}
	
	/** {@inheritDoc} */
	@Override
	public void showInterstitial(){
		// When the ad is not ready, nothing is shown and interState stays as it was.
		if (amazonInterstitial.isReady()){
			amazonInterstitial.showAd();
			interState = AdStates.SHOWING;
		}
	}
}
