/*
 * The main screen's buttons open the time, preset, fruit and ringtone pickers, each under its own
 * request code. onActivityResult routes each answer by that code: a time replaces the timer's
 * value and stops any running countdown, a fruit number picks the picture, and a ringtone choice
 * is written to shared preferences. The start/stop button toggles a CountDownTimer that writes the
 * rounded-up remaining seconds back into timer and redraws the text, then opens AlarmActivity at
 * zero. Whether countDown is null is the only record of a running countdown, so every stop path
 * must clear it. The AdManager follows the pause, resume and destroy calls, and it decides whether
 * back closes the screen at once.
 */
package net.mivira.android.kitchentimer.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.mivira.android.kitchentimer.R;
import net.mivira.android.kitchentimer.advertisement.AdManager;
import net.mivira.android.kitchentimer.utils.Timer;

/**
 * Launcher screen: shows the remaining time and the chosen fruit, opens the other screens and
 * counts the time down to the alarm.
 */
public class KitchenTimerActivity extends Activity implements AdManager.AdManagerListener {
	/**
	 * The four request codes are distinct, so onActivityResult can tell which screen answered.
	 */
	protected static final int SET_TIME = 1;
	protected static final int PRESETS = 2;
	protected static final int FRUITS = 3;
	protected static final int RINGTONE = 4;

	TextView timeText;
	ImageView fruitImage;
	Button btnStartStop;
	/** Holds the remaining time; the countdown writes into it each second. */
	Timer timer = new Timer();
	/**
	 * Null while no countdown runs; the start/stop click reads it to choose between starting and
	 * stopping.
	 */
	CountDownTimer countDown;
	AdManager adManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kitchen_timer);
		timeText = findViewById(R.id.time_text);
		fruitImage = findViewById(R.id.fruit_view);
		btnStartStop = findViewById(R.id.start_stop_btn);

		findViewById(R.id.set_time_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(KitchenTimerActivity.this, TimeSetActivity.class);
				// The current total in seconds is passed, so the time screen opens at the value
				// now shown.
				intent.putExtra(TimeSetActivity.SETTED_TIME, timer.getTime());
				startActivityForResult(intent, SET_TIME);
			}
		});
		findViewById(R.id.presets_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(KitchenTimerActivity.this, PresetsActivity.class), PRESETS);
			}
		});
		findViewById(R.id.fruit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(KitchenTimerActivity.this, FruitsActivity.class), FRUITS);
			}
		});
		findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
				startActivityForResult(intent, RINGTONE);
			}
		});
		btnStartStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A running countdown is stopped; otherwise one starts only when some time is set,
				// so a click at 00:00:00 does nothing.
				if (countDown != null)
					stopCountDown();
				else if (timer.getTime() > 0)
					startCountDown();
			}
		});
		showTime();

		adManager = new AdManager(this, R.id.adv_holder, true, this);
	}

	private void startCountDown() {
		btnStartStop.setText(R.string.stop);
		// The 1000L keeps the product in long arithmetic, so large second counts cannot overflow
		// int.
		countDown = new CountDownTimer(timer.getTime() * 1000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// This rounds up, so the display keeps a second until it has fully passed. For
				// example, 2500 ms left gives (2500 + 999) / 1000 = 3, and 2000 ms gives 2.
				timer.setTime((int) ((millisUntilFinished + 999) / 1000));
				showTime();
			}

			@Override
			public void onFinish() {
				// The last tick may have left 1 on the display, so the time is forced to 0 after
				// the button is reset.
				stopCountDown();
				timer.setTime(0);
				showTime();
				startActivity(new Intent(KitchenTimerActivity.this, AlarmActivity.class));
			}
		}.start();
	}

	private void stopCountDown() {
		if (countDown != null)
			countDown.cancel();
		// Cleared after cancel so the next click starts a new countdown instead of stopping a dead
		// one.
		countDown = null;
		btnStartStop.setText(R.string.start);
	}

	private void showTime() {
		// Each part is zero-padded to two digits, so 3723 seconds shows as 01:02:03.
		timeText.setText(String.format("%02d:%02d:%02d", timer.getHours(), timer.getMinutes(),
				timer.getSeconds()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This is tested before the RESULT_OK filter below, which would otherwise drop this
		// result.
		if (requestCode == PRESETS && resultCode == PresetsActivity.RESULT_RESTART) {
			// The presets screen changed its rows and is opened again to show them.
			startActivityForResult(new Intent(this, PresetsActivity.class), PRESETS);
			return;
		}
		// A cancelled answer or one without data leaves the time, the picture and the ringtone as
		// they were.
		if (resultCode != RESULT_OK || data == null)
			return;
		if (requestCode == SET_TIME || requestCode == PRESETS) {
			// The old countdown is stopped first, so its next tick cannot overwrite the new time.
			stopCountDown();
			// A missing extra gives 0, which leaves the start button inert.
			timer.setTime(data.getIntExtra(TimeSetActivity.SETTED_TIME, 0));
			showTime();
		} else if (requestCode == FRUITS) {
			// The returned number indexes IMAGE_IDS directly; a missing extra selects the first
			// picture.
			fruitImage.setImageResource(FruitsActivity.IMAGE_IDS[data.getIntExtra(FruitsActivity.FRUIT_NUMBER, 0)]);
		} else if (requestCode == RINGTONE) {
			// AlarmActivity plays nothing for "", which stands for the silent choice.
			Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// The preference file and key must match what AlarmActivity reads; apply() writes
			// asynchronously.
			getSharedPreferences("KitchenTimerGlobal", MODE_PRIVATE).edit()
					.putString("RingtoneURI", uri == null ? "" : uri.toString()).apply();
		}
	}

	@Override
	public void onBackPressed() {
		// The screen closes at once when no interstitial is ready, else when it is finished.
		if (!adManager.showInterstitial())
			finish();
	}

	@Override
	public void interstitialFinished() {
		// Called back by AdManager once a shown interstitial ends, which completes the back press
		// that showed it.
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		adManager.resume();
	}

	@Override
	public void onPause() {
		// The ads are paused before the activity itself pauses, in the reverse order of onResume.
		adManager.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Cancels any countdown so it cannot open the alarm after the screen is gone.
		stopCountDown();
		adManager.destroy();
		super.onDestroy();
	}
}
