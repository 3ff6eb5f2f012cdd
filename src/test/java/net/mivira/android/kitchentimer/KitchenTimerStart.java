/*
 * The test resolves the launch intent from the package manager, loads that activity class by name
 * and drives it through setup(). It then walks the content view tree depth first, printing one
 * line per view with two more spaces of indent per level. It asserts nothing, so it fails only on
 * an exception.
 */
package net.mivira.android.kitchentimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: opens the activity that the launcher would open and prints
 * what its screen shows. Run by {@code mvn -B -q test -Dtest=KitchenTimerStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenTimerStart {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This depends on the manifest declaring a launcher activity for this package.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		System.out.println("Screen of " + cls.getSimpleName() + " (" + activity.getTitle() + "):");
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		// A view without an id prints no name; otherwise its resource entry name follows a '#'.
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String what = "";
		// TextView is tested first, so buttons, which extend it, print their label.
		if (view instanceof TextView)
			what = " \"" + ((TextView) view).getText() + "\"";
		else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
			what = " picture " + view.getResources().getResourceEntryName(
					shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
		System.out.println(indent + view.getClass().getSimpleName() + id + what);
		// Each child group recurses with a deeper indent.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
