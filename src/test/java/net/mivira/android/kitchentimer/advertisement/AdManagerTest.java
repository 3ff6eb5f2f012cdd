/*
 * Reflection reads the activity's private adManager and that manager's helpers list, where index 0
 * is taken as the Amazon helper and index 1 as Unity. idle() advances the main looper by
 * fractional seconds, which drives every ad timeout and callback. The tests follow the banner and
 * interstitial states through LOADING, FAILED, READY and NOTHING, and check how ready ads reach
 * the holder and the back key.
 */
package net.mivira.android.kitchentimer.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.mivira.android.kitchentimer.R;
import net.mivira.android.kitchentimer.activity.KitchenTimerActivity;

/** AdManager as the launcher screen creates it, with the ad SDK stand-ins finding no ads. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	KitchenTimerActivity activity;
	AdManager manager;
	AdHelper amazon, unity;

	@Before
	@SuppressWarnings("unchecked")
	public void open() throws Exception {
		activity = Robolectric.buildActivity(KitchenTimerActivity.class).setup().get();
		Field field = KitchenTimerActivity.class.getDeclaredField("adManager");
		field.setAccessible(true);
		manager = (AdManager) field.get(activity);
		field = AdManager.class.getDeclaredField("helpers");
		field.setAccessible(true);
		List<AdHelper> helpers = (List<AdHelper>) field.get(manager);
		amazon = helpers.get(0);
		unity = helpers.get(1);
	}

	private static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	@Test
	public void movesFromAmazonToUnityAndRestartsAfterAllFailed() {
		// Right after setup the first network has already failed both ads and the second is still
		// loading.
		assertEquals(AdStates.FAILED, amazon.bannerState);
		assertEquals(AdStates.FAILED, amazon.interState);
		assertEquals(AdStates.LOADING, unity.bannerState);
		assertEquals(AdStates.LOADING, unity.interState);

		// Unity's own wait runs out after 40 polls of 500 ms, and its interstitial's timeout after
		// 20 s; then every network is reset.
		idle(19);
		// At 19 s the second network is still waiting; at 20 s its waits run out.
		assertEquals(AdStates.LOADING, unity.bannerState);
		idle(1);
		assertEquals(AdStates.NOTHING, amazon.bannerState);
		assertEquals(AdStates.NOTHING, unity.bannerState);
		assertEquals(AdStates.NOTHING, amazon.interState);
		assertEquals(AdStates.NOTHING, unity.interState);

		// 20 s later the first network is tried again, and on its failure the next one.
		idle(19);
		// At 39 s nothing has started again; at 40 s the first network is retried.
		assertEquals(AdStates.NOTHING, amazon.bannerState);
		idle(1);
		assertEquals(AdStates.FAILED, amazon.bannerState);
		assertEquals(AdStates.LOADING, unity.bannerState);
		assertEquals(AdStates.FAILED, amazon.interState);
		assertEquals(AdStates.LOADING, unity.interState);
	}

	@Test
	public void interstitialRestartKeepsTheShowingBanner() {
		amazon.initAd(R.id.adv_holder, false, true);
		idle(0);
		LinearLayout holder = activity.findViewById(R.id.adv_holder);
		View banner = holder.getChildAt(0);
		// 40 s covers a full reset cycle, yet the banner shown stays the same view.
		idle(40);
		assertEquals(AdStates.READY, amazon.bannerState);
		assertEquals(1, holder.getChildCount());
		assertSame(banner, holder.getChildAt(0));
		assertEquals(AdStates.READY, amazon.interState);
	}

	@Test
	public void readyAmazonAdsAreShownAndBackWaitsForTheInterstitial() {
		amazon.initAd(R.id.adv_holder, true, true);
		idle(0);
		LinearLayout holder = activity.findViewById(R.id.adv_holder);
		assertEquals("Ad", ((TextView) holder.getChildAt(0)).getText().toString());
		assertEquals(AdStates.READY, amazon.bannerState);

		// With a ready interstitial, back shows it instead of finishing.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// Idling lets the interstitial end, which calls interstitialFinished and finishes.
		idle(0);
		assertTrue(activity.isFinishing());
		// A shown interstitial is used up, so a second call reports nothing ready.
		assertFalse(manager.showInterstitial());
	}

	@Test
	public void readyUnityBannerIsShownAndItsInterstitialIsTheFirstReady() {
		// Before any network reports ready, no interstitial can be shown.
		assertEquals(false, manager.showInterstitial());
		unity.initAd(R.id.adv_holder, true, true);
		// Unity reports ready only after the looper runs for a while, so 1 s is idled.
		idle(1);
		LinearLayout holder = activity.findViewById(R.id.adv_holder);
		assertEquals("Ad", ((TextView) holder.getChildAt(0)).getText().toString());
		assertEquals(AdStates.READY, unity.bannerState);

		assertTrue(manager.showInterstitial());
		idle(0);
		assertTrue(activity.isFinishing());
		assertFalse(manager.showInterstitial());
	}
}
