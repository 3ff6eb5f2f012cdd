// Stand-in for the IronSource mediation SDK, which is not to be had here: no ad network is reached.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

/** The view that a banner is loaded into. */
public class IronSourceBannerLayout extends FrameLayout {
	BannerListener listener;
	boolean destroyed;

	IronSourceBannerLayout(Activity activity) {
		super(activity);
	}

	public void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}
}
