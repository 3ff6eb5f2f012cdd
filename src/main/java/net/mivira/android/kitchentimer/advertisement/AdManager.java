/*
 * Chains banner and interstitial loading across two ad helpers, Amazon first and Unity second, and
 * acts as the listener both helpers report to. Only the first helper is started at construction.
 * Each failure starts the next idle helper in list order. When every helper has failed, all are
 * reset and loading begins again from the first helper after a delay.
 */
package net.mivira.android.kitchentimer.advertisement;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;
import java.util.List;

public class AdManager implements AdHelper.AdHelperListener{
	private static final String TAG = "AdManager";
	private static final long RESTART_TIMEOUT = 20 * 1000;
	
	private Activity activity;
	private boolean testMode = false;
	private List<AdHelper> helpers = new ArrayList<AdHelper>();
	private final int ad_layout;
	private final boolean interstitial;
	private AdManagerListener listener;
	private Handler handler;
	
	public interface AdManagerListener{
		void interstitialFinished();
	}
	
	public AdManager(Activity activity, final int ad_layout, final boolean interstitial,
			AdManagerListener listener) {
		this.activity = activity;
		this.ad_layout = ad_layout;
		this.interstitial = interstitial;
		this.listener = listener;
		handler = new Handler();
		helpers.add(new AmazonAdHelper(activity, this));
		helpers.add(new UnityAdHelper(activity, this));
		helpers.get(0).initAd(ad_layout, interstitial, testMode);
	}
	
	/**
	 * Shows the first ready interstitial in list order and returns false when none is ready, so
	 * the caller can carry on without an ad.
	 */
	public boolean showInterstitial(){
		for (AdHelper ad : helpers){
			if (ad.interState == AdStates.READY){
				ad.showInterstitial();
				return true;
			}
		}
		return false;
	}
	
	public void pause(){
		
	}
	
	public void resume(){
		
	}
	
	public void destroy(){
		UnityBanners.destroy();
	}

	@Override
	public void bannerFailedLoad() {
		// Counts FAILED helpers only up to the first idle one. Example: Amazon FAILED and Unity
		// NOTHING starts Unity and leaves the count at 1 of 2; when Unity later fails, the count
		// reaches 2 and a restart is scheduled.
		int numberOfFails = 0;
		for (AdHelper ad : helpers){
			Log.e(ad.getClass().getSimpleName(), "banner state is " + ad.bannerState.name());
			if (ad.bannerState == AdStates.NOTHING){
				ad.initAd(ad_layout, interstitial, testMode);
				break;
			}
			if (ad.bannerState == AdStates.FAILED){
				numberOfFails++;
			}
		}
		
		if (numberOfFails == helpers.size()){
			//schedule init if all advertisements failed
			restartBanner();
		}
	}

	private void restartBanner() {
		for (AdHelper ad : helpers){
			ad.resetBannerState();
		}
		
		handler.postDelayed(new Runnable() {
			
			public void run() {
				// The restart passes false for the interstitial, so the first helper reloads only
				// its banner.
				helpers.get(0).initAd(ad_layout, false, testMode);
			}
		}, RESTART_TIMEOUT);
		
	}

	@Override
	public void interFailedLoad() {
		int numberOfFails = 0;
		for (AdHelper ad : helpers){
			Log.e(ad.getClass().getSimpleName(), "inter state is " + ad.interState);
			if (ad.interState == AdStates.NOTHING){
				ad.initAd(ad_layout, interstitial, testMode);
				break;
			}
			if (ad.interState == AdStates.FAILED){
				numberOfFails++;
			}
		}
		
		if (numberOfFails == helpers.size()){
			//schedule init if all advertisements failed
			restartInterstitial();
		}
	}

	
	private void restartInterstitial() {
		for (AdHelper ad : helpers){
			ad.resetInterState();
		}
		
		handler.postDelayed(new Runnable() {
			
			public void run() {
				// Calls initInterstitial directly, which restarts only the first helper's
				// interstitial and skips the rest of initAd.
				helpers.get(0).initInterstitial();
			}
		}, RESTART_TIMEOUT);
		
	}

	@Override
	public void interstitialFinished() {
		if (listener != null)
			listener.interstitialFinished();
	}
}
