/*
 * Tests TimeSetActivity's hour, minute and second wheels, OK and cancel, and the two ways it saves
 * a named preset. open() idles the main looper for 50 ms so work posted during startup has run
 * before reading. presets() reads only rows with _id above 6, which leaves out the seeded presets
 * and leaves the rows a test adds. enterName() runs a real EnterNameActivity on the last request
 * and passes its answer back, so the whole name round trip is exercised.
 */
package net.mivira.android.kitchentimer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import net.mivira.android.kitchentimer.R;
import net.mivira.android.kitchentimer.model.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class TimeSetActivityTest {

	private static TimeSetActivity open(Intent intent) {
		TimeSetActivity activity = Robolectric.buildActivity(TimeSetActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String presets(Activity activity) {
		SQLiteDatabase db = new DBHelper(activity).getReadableDatabase();
		Cursor c = db.query("timepresets", null, "_id > 6", null, null, null, null);
		StringBuilder rows = new StringBuilder();
		while (c.moveToNext())
			rows.append(c.getString(c.getColumnIndex("name"))).append('=').append(c.getInt(c.getColumnIndex("time"))).append(';');
		c.close();
		db.close();
		return rows.toString();
	}

	/** Answers the name request that the screen last made, as EnterNameActivity does. */
	private static void enterName(TimeSetActivity activity, String name) {
		ShadowActivity shadow = shadowOf(activity);
		Intent request = shadow.getNextStartedActivityForResult().intent;
		assertEquals(EnterNameActivity.class.getName(), request.getComponent().getClassName());
		EnterNameActivity enterName = Robolectric.buildActivity(EnterNameActivity.class, request).setup().get();
		((EditText) enterName.findViewById(R.id.name)).setText(name);
		// A null name stands for the cancel button, and any other name, empty included, for OK.
		enterName.findViewById(name == null ? R.id.name_cancel : R.id.name_ok).performClick();
		shadow.receiveResult(request, shadowOf(enterName).getResultCode(), shadowOf(enterName).getResultIntent());
	}

	@Test
	public void wheelsStepAndWrapAndOkReturnsTheTime() {
		// 5 h and 59 s: the wheels start at 05, 00 and 59.
		TimeSetActivity activity = open(new Intent().putExtra("SettedTime", 5 * 3600 + 59));
		assertEquals("05", text(activity, R.id.hours));
		activity.hourScroll.scrollTo(0, 24);
		assertEquals("00", text(activity, R.id.hours));
		activity.hourScroll.scrollTo(0, 4);
		// A second scrollTo to the same offset reports no scroll change, so the hour stays 04.
		activity.hourScroll.scrollTo(0, 4);
		assertEquals("04", text(activity, R.id.hours));
		activity.minScroll.scrollTo(0, 4);
		assertEquals("59", text(activity, R.id.minutes));
		activity.secScroll.scrollTo(0, 30);
		assertEquals("00", text(activity, R.id.seconds));
		// Between the step offsets nothing changes.
		activity.secScroll.scrollTo(0, 13);
		assertEquals("00", text(activity, R.id.seconds));

		activity.findViewById(R.id.time_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The wheels now read 04:59:00, which is 4 × 3600 + 59 × 60 = 17940 seconds.
		assertEquals(4 * 3600 + 59 * 60, shadowOf(activity).getResultIntent().getIntExtra("SettedTime", -1));
	}

	@Test
	public void cancelReturnsNothing() {
		TimeSetActivity activity = open(new Intent().putExtra("SettedTime", 60));
		activity.findViewById(R.id.time_cancel).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void saveStoresTheNamedTimeAndStaysOpen() {
		TimeSetActivity activity = open(new Intent().putExtra("SettedTime", 90));
		assertTrue(activity.findViewById(R.id.time_save).isEnabled());
		activity.findViewById(R.id.time_save).performClick();
		// A cancelled name stores no row.
		enterName(activity, null);
		assertEquals("", presets(activity));
		activity.findViewById(R.id.time_save).performClick();
		enterName(activity, "Eggs");
		// An empty name is returned with OK and stored as it is.
		activity.findViewById(R.id.time_save).performClick();
		enterName(activity, "");
		// Rows come back in insertion order, each with the 90 seconds on screen.
		assertEquals("Eggs=90;=90;", presets(activity));
		// Save keeps the screen open, unlike OK.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void fromPresetsOkAsksForANameSavesAndCloses() {
		// DisableSave, as sent by the presets screen, greys out the save button.
		TimeSetActivity activity = open(new Intent().putExtra("DisableSave", true));
		assertFalse(activity.findViewById(R.id.time_save).isEnabled());
		// From an empty time, this scroll sets the seconds to 1, as the stored "Blink=1" shows.
		activity.secScroll.scrollTo(0, 24);
		activity.findViewById(R.id.time_ok).performClick();
		enterName(activity, "Blink");
		assertEquals("Blink=1;", presets(activity));
		// In this mode OK saves the named time and then closes with RESULT_OK.
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
