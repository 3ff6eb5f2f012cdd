/*
 * Tests how AlarmActivity picks its sound from the "RingtoneURI" preference, stopping it with OK,
 * and the banner being removed after it fails. Before each test the ring stream gets a nonzero
 * volume, and media info is registered for the default ringtone and one saved URI so Robolectric's
 * media player can prepare them. ring() stores a preference when it is given one and then fully
 * sets up the activity.
 */
package net.mivira.android.kitchentimer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import net.mivira.android.kitchentimer.R;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
	static final Uri SAVED = Uri.parse("content://media/internal/audio/media/7");
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void sounds() {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		for (Uri uri : new Uri[] { Settings.System.DEFAULT_RINGTONE_URI, SAVED })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private AlarmActivity ring(String savedUri) {
		// Null leaves the preference unset, which tests the case with nothing saved.
		if (savedUri != null)
			app.getSharedPreferences("KitchenTimerGlobal", Context.MODE_PRIVATE).edit()
					.putString("RingtoneURI", savedUri).commit();
		return Robolectric.buildActivity(AlarmActivity.class).setup().get();
	}

	@Test
	public void playsTheDefaultRingtoneUntilOk() {
		AlarmActivity activity = ring(null);
		assertEquals(Settings.System.DEFAULT_RINGTONE_URI, activity.alert);
		assertTrue(activity.alarmRingtone.isPlaying());
		activity.findViewById(R.id.alarm_ok_btn).performClick();
		assertFalse(activity.alarmRingtone.isPlaying());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void savedRingtoneIsPlayedAndEmptyOneIsSilent() {
		// A stored "0" falls back to the default ringtone, like an unset preference.
		assertEquals(Settings.System.DEFAULT_RINGTONE_URI, ring("0").alert);
		AlarmActivity saved = ring(SAVED.toString());
		assertEquals(SAVED, saved.alert);
		assertTrue(saved.alarmRingtone.isPlaying());
		AlarmActivity silent = ring("");
		// An empty string selects silence: no URI and no ringtone object.
		assertNull(silent.alert);
		assertNull(silent.alarmRingtone);
	}

	@Test
	public void bannerIsRemovedWhenItFailsToLoad() {
		// Only create() is run here, so the posted load failure has not been handled yet.
		AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).create().get();
		LinearLayout holder = activity.findViewById(R.id.adv_holder_alarm);
		assertEquals(1, holder.getChildCount());
		// Idling the main looper delivers the failure, which empties the holder.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, holder.getChildCount());
	}
}
