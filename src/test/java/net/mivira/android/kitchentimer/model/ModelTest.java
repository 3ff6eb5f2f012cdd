/*
 * Checks ListItem's two orderings and that MySimpleAdapter binds a row from its map, or rebinds a
 * recycled row, without attaching it to the parent.
 */
package net.mivira.android.kitchentimer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	@Test
	public void listItemsCompareByTimeOrByName() {
		ListItem egg = new ListItem("Egg", 240);
		ListItem tea = new ListItem("Tea", 120);
		// True compares by time (240 > 120); false compares by name (Egg before Tea).
		assertTrue(egg.compareTo(tea, true) > 0);
		assertTrue(egg.compareTo(tea, false) < 0);
		// A time-only item compares equal to a named one with the same seconds.
		assertEquals(0, egg.compareTo(new ListItem(240), true));
	}

	@Test
	public void adapterBindsThePresetRowOrReusesTheRecycledOne() {
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		data.add(Collections.<String, Object>singletonMap("name", "Green tea"));
		data.add(Collections.<String, Object>singletonMap("name", "Rice"));
		MySimpleAdapter adapter = new MySimpleAdapter(RuntimeEnvironment.getApplication(), data, 0,
				new String[] {"name"}, new int[] {android.R.id.text1});
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View row = adapter.getView(0, null, parent);
		assertEquals("Green tea", ((TextView) row).getText().toString());
		// getView does not attach the row to the parent passed in.
		assertEquals(0, parent.getChildCount());
		// A recycled row is returned as the same object, bound to the new item.
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals("Rice", ((TextView) row).getText().toString());
	}
}
