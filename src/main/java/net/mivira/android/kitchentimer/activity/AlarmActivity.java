/*
 * Shows a full-screen alarm that plays a ringtone until the user dismisses it, with an ad banner
 * beneath. onCreate resolves the ringtone from the saved preferences and starts it. The OK button
 * and onDestroy both go through closeAlarm to stop the sound. The banner is created and loaded in
 * onCreate, receives pause and resume calls, and is destroyed in onDestroy.
 */
package net.mivira.android.kitchentimer.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import net.mivira.android.kitchentimer.R;

public class AlarmActivity extends Activity {

	/**
	 * Kept as a field so closeAlarm stops the same ringtone onCreate started; stays null when none
	 * could be resolved.
	 */
	Ringtone alarmRingtone;
	private static final String TAG = "AlarmActivity";
	SharedPreferences prefsGlobal;
	private IronSourceBannerLayout banner;
	Uri alert = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Value and mask are identical, so these four flags are turned on and other window flags
		// stay untouched, letting the alarm wake the screen and show over the lock screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		setContentView(R.layout.alarm);
	    // Get local (saved latest) ringtone.
		prefsGlobal = getSharedPreferences("KitchenTimerGlobal", MODE_PRIVATE);
		if (prefsGlobal != null) {
			// The "0" default marks a missing key: a stored URI is parsed, "0" is replaced by the
			// system default ringtone below, and an empty stored value leaves alert null so
			// nothing plays.
			String ringtoneURI = prefsGlobal.getString("RingtoneURI", "0");
			if (!"".equals(ringtoneURI)) {
				alert = Uri.parse(ringtoneURI);
			}
			if ("0".equals(ringtoneURI)) {
				alert = Settings.System.DEFAULT_RINGTONE_URI;
				Log.i(TAG, "There was no ringtone prefs saved previously");
			}
		} else {
			alert = Settings.System.DEFAULT_RINGTONE_URI;
			Log.i(TAG, "There was no prefs saved previously");
		}
		if (alert != null) {
			alarmRingtone = RingtoneManager.getRingtone(getApplicationContext(), alert); 
			// getRingtone returns null when the URI cannot be resolved, so play is guarded.
			if(alarmRingtone != null)
				alarmRingtone.play();
		}
		Button okBtn = findViewById(R.id.alarm_ok_btn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeAlarm();
				AlarmActivity.this.finish();
			}
		});

		IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
		final LinearLayout bannerContainer = findViewById(R.id.adv_holder_alarm);
		banner = IronSource.createBanner(this, ISBannerSize.SMART);
		LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bannerContainer.addView(banner, 0, bannerParams);
		banner.setBannerListener(new BannerListener() {
			@Override
			public void onBannerAdLoaded() {
			}
			@Override
			public void onBannerAdLoadFailed(IronSourceError error) {
				Log.e(TAG, "IronSource onBannerAdLoadFailed " + error.getErrorMessage());
				// View changes must run on the UI thread, so the failed banner is removed there,
				// collapsing the ad area.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						bannerContainer.removeAllViews();
					}
				});
			}
			@Override
			public void onBannerAdClicked() {
			}
			@Override
			public void onBannerAdScreenPresented() {
			}
			@Override
			public void onBannerAdScreenDismissed() {
			}
			@Override
			public void onBannerAdLeftApplication() {
			}
		});
		IronSource.loadBanner(banner, "AlarmBanner");
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		// Stops the ringtone even when the screen closes without OK being pressed.
		closeAlarm();
		IronSource.destroyBanner(banner);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		IronSource.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		IronSource.onPause(this);
	}

	private void closeAlarm() {
		if (alarmRingtone != null) {
			alarmRingtone.stop();
		}
	}
}
