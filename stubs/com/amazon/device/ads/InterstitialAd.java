// Stand-in for the Amazon Mobile Ads SDK, which is not to be had here: no ad network is reached.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad; showing it shows nothing and then reports it dismissed. */
public class InterstitialAd implements Ad, AdRegistration.ListenerSource {
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity) {
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	@Override
	public AdListener getListener() {
		return listener;
	}

	public boolean loadAd() {
		return loadAd(new AdTargetingOptions());
	}

	public boolean loadAd(AdTargetingOptions options) {
		ready = false;
		AdRegistration.load(this, this, new Runnable() {
			@Override
			public void run() {
				ready = true;
			}
		});
		return true;
	}

	public boolean isReady() {
		return ready;
	}

	public boolean showAd() {
		if (!ready)
			return false;
		ready = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdDismissed(InterstitialAd.this);
			}
		});
		return true;
	}
}
