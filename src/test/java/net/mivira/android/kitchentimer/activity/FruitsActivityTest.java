/*
 * Tests the fruit picker: it lists five rows with names and pictures, a tap returns that row's
 * number with RESULT_OK and finishes, and cancel finishes with RESULT_CANCELED.
 */
package net.mivira.android.kitchentimer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.mivira.android.kitchentimer.R;

@RunWith(RobolectricTestRunner.class)
public class FruitsActivityTest {

	@Test
	public void listsFiveFruitsWithPicturesAndPickReturnsTheNumber() {
		FruitsActivity activity = Robolectric.buildActivity(FruitsActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.fruits_list);
		assertEquals(5, list.getAdapter().getCount());
		// Child views exist only because setup() laid the list out; row 3 is the red apple.
		android.view.View row = list.getChildAt(3);
		assertEquals("Red apple", ((TextView) row.findViewById(R.id.fruit_name)).getText().toString());
		assertEquals(R.drawable.red_apple,
				shadowOf(((ImageView) row.findViewById(R.id.fruit_image)).getDrawable()).getCreatedFromResId());
		// The position passed here, 3, is the number expected back in FRUIT_NUMBER.
		list.performItemClick(row, 3, 3);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra(FruitsActivity.FRUIT_NUMBER, -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelReturnsNothing() {
		FruitsActivity activity = Robolectric.buildActivity(FruitsActivity.class).setup().get();
		activity.findViewById(R.id.fruits_cancel).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
