package net.mivira.android.kitchentimer.advertisement;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

/**
 * Base for one ad network: tracks banner and interstitial states and reports load timeouts to the
 * listener.
 */
public abstract class AdHelper {
	private static final String TAG = "AdHelper";
	
	Activity activity;
	AdHelperListener listener;
	int ad_layout;
	
	Handler handler;
	/**
	 * 20 seconds; if no load result arrives by then, the ad is treated as failed.
	 */
	static final long LOADING_TIMEOUT = 20 * 1000;
	
	public AdStates bannerState = AdStates.NOTHING;
	public AdStates interState = AdStates.NOTHING;
	
	/**
	 * Constructor for this class
	 * @param activity activity in which banner and interstitial should be used
	 * @param listener AdHelperListener from controlling instance
	 */
	public AdHelper(Activity activity, AdHelperListener listener){
		this.activity = activity;
		this.listener = listener;
		handler = new Handler();
	}
	
	/**
	 * Init ads (banner or/and fullscreen)
	 * @param layoutId R.id of banner view
	 * @param interstitial if true - interstitial is initialized as well
	 * @param testMode if true - testAds are loaded to SDK
	 */
	public abstract void initAd(int layoutId, boolean interstitial, boolean testMode);
	
	/** start a timeout for banner
	 * runnable {@code bannerTimeoutRunnable} is executed when it expires
	 */
	void startBannerTimeout(){
		// Every start must be matched by stopBannerTimeout on a load result, or
		// bannerTimeoutRunnable later reports a failure for an ad that did load.
		handler.postDelayed(bannerTimeoutRunnable, LOADING_TIMEOUT);
	}
	
	/** start a timeout for interstitial
	 * runnable {@code interTimeoutRunnable} is executed when it expires
	 */
	void startInterTimeout(){
		handler.postDelayed(interTimeoutRunnable, LOADING_TIMEOUT);
	}
	
	/** Remove banner view from Views hierarchy */
	protected abstract void removeBanner();
	
	/** stop a timeout for banner */
	void stopBannerTimeout(){
		handler.removeCallbacks(bannerTimeoutRunnable);
		
	}
	
	/** stop a timeout for interstitial */
	void stopInterTimeout(){
		handler.removeCallbacks(interTimeoutRunnable);
	}
	
	/**
	 * Runs when a banner timeout expires: removes the banner and tells the listener, which may
	 * move on to the next network.
	 */
	Runnable bannerTimeoutRunnable = new Runnable() {
		
		@Override
		public void run() {
			Log.e(TAG, "Banner Load Timeout");
			removeBanner();
			bannerState = AdStates.FAILED;
			if (listener != null)
			listener.bannerFailedLoad();
		}
	};
	
	/**
	 * Runs when an interstitial timeout expires; nothing is removed, the interstitial is marked
	 * failed and the listener is told.
	 */
	Runnable interTimeoutRunnable = new Runnable() {
		
		@Override
		public void run() {
			Log.e(TAG, "Interstitial Load Timeout");
			interState = AdStates.FAILED;
			if (listener != null)
			listener.interFailedLoad();
		}
	};

	
	public interface AdHelperListener{
		void bannerFailedLoad();
		
		void interFailedLoad();
		
		void interstitialFinished();
	}
	
	public abstract void showInterstitial();

	/** Init banner */
	protected abstract void initBanner();
	
	/** Init interstitial */
	protected abstract void initInterstitial();

	/** Reset banner state back to NOTHING */
	protected abstract void resetBannerState();

	/** Reset interstitial state back to NOTHING */
	protected abstract void resetInterState();

}
