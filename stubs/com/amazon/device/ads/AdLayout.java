// Stand-in for the Amazon Mobile Ads SDK, which is not to be had here: no ad network is reached.
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner view: empty until a test ad loads, then a plain box with the word "Ad". */
public class AdLayout extends TextView implements Ad, AdRegistration.ListenerSource {
	private AdListener listener;

	public AdLayout(Activity activity) {
		super(activity);
		setGravity(Gravity.CENTER);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	@Override
	public AdListener getListener() {
		return listener;
	}

	public boolean loadAd(AdTargetingOptions options) {
		AdRegistration.load(this, this, new Runnable() {
			@Override
			public void run() {
				setBackgroundColor(Color.LTGRAY);
				setTextColor(Color.BLACK);
				setText("Ad");
			}
		});
		return true;
	}

	/** A destroyed banner is told of nothing more. */
	public void destroy() {
		listener = null;
	}
}
