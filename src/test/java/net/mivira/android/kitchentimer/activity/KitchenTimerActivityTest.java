/*
 * Drives the launcher screen as the framework would. click() presses a button and takes the intent
 * it started for a result, answer() feeds a result back through that request so onActivityResult
 * sees the matching code, and idle() advances the main looper's clock, which is what makes the
 * CountDownTimer tick. Each test covers one button's round trip, the countdown, or the ad holder
 * and back key.
 */
package net.mivira.android.kitchentimer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import net.mivira.android.kitchentimer.R;

@RunWith(RobolectricTestRunner.class)
public class KitchenTimerActivityTest {
	KitchenTimerActivity activity;
	ShadowActivity shadow;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(KitchenTimerActivity.class).setup().get();
		shadow = shadowOf(activity);
	}

	private String time() {
		return ((TextView) activity.findViewById(R.id.time_text)).getText().toString();
	}

	private Intent click(int button) {
		activity.findViewById(button).performClick();
		return shadow.getNextStartedActivityForResult().intent;
	}

	private void answer(Intent request, int resultCode, Intent data) {
		shadow.receiveResult(request, resultCode, data);
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void setTimeScreenAnswerIsShownAndCancelChangesNothing() {
		// The real TimeSetActivity, opened from the launcher's own request, returns what it shows.
		Intent request = click(R.id.set_time_btn);
		assertEquals(TimeSetActivity.class.getName(), request.getComponent().getClassName());
		// A fresh timer is 0 seconds, so the request carries 0.
		assertEquals(0, request.getIntExtra("SettedTime", -1));
		// 3723 seconds is 1 h 2 min 3 s, shown below as 01:02:03.
		TimeSetActivity timeSet = Robolectric.buildActivity(TimeSetActivity.class,
				new Intent(request).putExtra("SettedTime", 3723)).setup().get();
		timeSet.findViewById(R.id.time_ok).performClick();
		answer(request, shadowOf(timeSet).getResultCode(), shadowOf(timeSet).getResultIntent());
		assertEquals("01:02:03", time());

		request = click(R.id.set_time_btn);
		assertEquals(3723, request.getIntExtra("SettedTime", -1));
		// A cancel with null data must leave the shown time as it was.
		answer(request, Activity.RESULT_CANCELED, null);
		assertEquals("01:02:03", time());
	}

	@Test
	public void presetsAnswerSetsTimeAndRestartReopensPresets() {
		Intent request = click(R.id.presets_btn);
		assertEquals(PresetsActivity.class.getName(), request.getComponent().getClassName());
		// RESULT_RESTART carries no time; it only makes the screen open presets again.
		answer(request, PresetsActivity.RESULT_RESTART, new Intent());
		Intent reopened = shadow.getNextStartedActivityForResult().intent;
		assertEquals(PresetsActivity.class.getName(), reopened.getComponent().getClassName());
		// 2400 seconds is 40 minutes, hence 00:40:00.
		answer(reopened, Activity.RESULT_OK, new Intent().putExtra("SettedTime", 2400));
		assertEquals("00:40:00", time());
	}

	@Test
	public void fruitAnswerShowsItsPictureAndCancelKeepsIt() {
		Intent request = click(R.id.fruit_btn);
		assertEquals(FruitsActivity.class.getName(), request.getComponent().getClassName());
		// Fruit number 2 maps to the tomato picture.
		answer(request, Activity.RESULT_OK, new Intent().putExtra(FruitsActivity.FRUIT_NUMBER, 2));
		assertEquals(R.drawable.tomato, fruit());
		answer(click(R.id.fruit_btn), Activity.RESULT_CANCELED, null);
		assertEquals(R.drawable.tomato, fruit());
	}

	private int fruit() {
		return shadowOf(((ImageView) activity.findViewById(R.id.fruit_view)).getDrawable())
				.getCreatedFromResId();
	}

	@Test
	public void countdownRunsOncePerSecondStopsAndOpensAlarmAtZero() {
		// The timer field is set directly instead of going through the time screen.
		activity.timer.setTime(3);
		TextView startStop = activity.findViewById(R.id.start_stop_btn);
		startStop.performClick();
		assertEquals("Stop", startStop.getText().toString());
		// After 1 s of 3 s the rounded-up remainder is 2.
		idle(1);
		assertEquals("00:00:02", time());
		// Stopping cancels the timer: 5 s more change nothing and the alarm never opens.
		startStop.performClick();
		idle(5);
		assertEquals("00:00:02", time());
		assertEquals(null, shadow.getNextStartedActivity());

		// Restarted from 2 s, 3 s of idling reaches onFinish, which resets the button and opens
		// the alarm.
		startStop.performClick();
		idle(3);
		assertEquals("00:00:00", time());
		assertEquals("Start", startStop.getText().toString());
		assertEquals(AlarmActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickedRingtoneAndSilenceAreSavedForTheAlarm() {
		Intent request = click(R.id.sound_btn);
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, request.getAction());
		assertTrue(request.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false));
		Uri picked = Uri.parse("content://media/internal/audio/media/7");
		answer(request, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
		assertEquals(picked.toString(), activity.getSharedPreferences("KitchenTimerGlobal", 0).getString("RingtoneURI", null));
		// The same request is answered again without a picked URI, which stores "" for silence.
		answer(request, Activity.RESULT_OK, new Intent());
		assertEquals("", activity.getSharedPreferences("KitchenTimerGlobal", 0).getString("RingtoneURI", null));
	}

	@Test
	public void adHolderIsHandedToAdManagerAndBackClosesWithoutReadyInterstitial() {
		LinearLayout holder = activity.findViewById(R.id.adv_holder);
		// The first network's banner goes into the holder at once; its failure comes later.
		KitchenTimerActivity fresh = Robolectric.buildActivity(KitchenTimerActivity.class).create().get();
		assertTrue(((LinearLayout) fresh.findViewById(R.id.adv_holder)).getChildAt(0) instanceof AdLayout);
		assertEquals(0, holder.getChildCount());

		// With no interstitial ready, back finishes the screen at once.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
