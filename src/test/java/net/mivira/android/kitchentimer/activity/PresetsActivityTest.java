/*
 * Tests the presets screen against its database: six seeded rows, a tap returning that row's time,
 * new presets made through TimeSetActivity, deletion from the long-press menu, and cancel. Each
 * change ends the screen with RESULT_RESTART, so the tests reopen it with open() to read the rows
 * again from storage. rows() reads the adapter's items as their toString text.
 */
package net.mivira.android.kitchentimer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.mivira.android.kitchentimer.R;

@RunWith(RobolectricTestRunner.class)
public class PresetsActivityTest {

	private static PresetsActivity open() {
		return Robolectric.buildActivity(PresetsActivity.class).setup().get();
	}

	private static List<String> rows(PresetsActivity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.presets_list)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(adapter.getItem(i).toString());
		return rows;
	}

	@Test
	public void listsSeededPresetsAndPickReturnsItsTime() {
		PresetsActivity activity = open();
		// The seeded rows come in insertion order, not sorted by time or name.
		assertEquals(Arrays.asList("Green tea, 00:02:00", "Black tea, 00:03:00", "Soft-boiled egg, 00:04:00",
				"Rice, 00:30:00", "Baked potatoes, 00:40:00", "Soup, 00:30:00"), rows(activity));
		ListView list = activity.findViewById(R.id.presets_list);
		// Position 4 is the baked potatoes, whose 40 minutes give 2400 seconds.
		list.performItemClick(list.getChildAt(4), 4, 4);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(2400, shadowOf(activity).getResultIntent().getIntExtra("SettedTime", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newPresetIsSavedAndListedAfterRestart() {
		PresetsActivity activity = open();
		activity.findViewById(R.id.presets_new_btn).performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The new-preset request turns off the time screen's own save button.
		assertTrue(request.getBooleanExtra("DisableSave", false));
		TimeSetActivity timeSet = Robolectric.buildActivity(TimeSetActivity.class, request).setup().get();
		// 75 seconds appears later as 00:01:15.
		timeSet.timer.setTime(75);
		timeSet.findViewById(R.id.time_ok).performClick();
		// In this mode OK first asks for a name instead of returning at once.
		Intent nameRequest = shadowOf(timeSet).getNextStartedActivityForResult().intent;
		shadowOf(timeSet).receiveResult(nameRequest, Activity.RESULT_OK, new Intent().putExtra("PresetName", "Toast"));
		// The time screen's answer, passed back, makes presets end with RESULT_RESTART.
		shadowOf(activity).receiveResult(request, shadowOf(timeSet).getResultCode(), shadowOf(timeSet).getResultIntent());
		assertEquals(PresetsActivity.RESULT_RESTART, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		// Index 6 is the first row after the six seeded ones.
		assertEquals("Toast, 00:01:15", rows(open()).get(6));
	}

	@Test
	public void longPressDeleteRemovesTheRow() {
		PresetsActivity activity = open();
		ListView list = activity.findViewById(R.id.presets_list);
		// A long press opens the context menu, whose first item is Delete.
		list.showContextMenuForChild(list.getChildAt(1));
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals("Delete", menu.getAdapter().getItem(0).toString());
		menu.performItemClick(null, 0, 0);
		assertEquals(PresetsActivity.RESULT_RESTART, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		List<String> rows = rows(open());
		assertEquals(5, rows.size());
		// Removing black tea at index 1 moves the soft-boiled egg up into its place.
		assertEquals("Soft-boiled egg, 00:04:00", rows.get(1));
	}

	@Test
	public void cancelReturnsNothing() {
		PresetsActivity activity = open();
		activity.findViewById(R.id.presets_cancel).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
