/*
 * Starts the app as a device does, with Robolectric as the device: the launcher activity named by
 * the manifest, created through the app's Application; the loading, then the activity it opens
 * (a touch on the ad); then each tab of the main screen, opened from its content Intent. Prints
 * the visible text of each screen. Run by the README's start command, with the stub server up;
 * it is not among the tests.
 */
package elraRen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import elraRen.activities.publicity.PubActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		final Application application = RuntimeEnvironment.getApplication();
		// open builds the manifest's launcher activity through Robolectric, running its create,
		// start and resume.
		final Activity load = open(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
		print(load);
		// The loading runs on a background thread and reports on the main thread.
		for (int i = 0; i < 600 && !load.isFinishing(); i++) {
			// At most 600 rounds of 100 ms, about a minute: sleeping gives the background thread
			// time, and idling the main looper runs what it posted, including the finish() that
			// ends the loop.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("message: " + ShadowToast.getTextOfLatestToast());
		// Robolectric only records started activities; openNext takes the next Intent the loading
		// started and builds that activity, or gives null when it started none.
		Activity next = openNext(load);
		if (next instanceof PubActivity) {
			print(next);
			// A down and an up at (100, 100), 50 ms apart, make one tap on the ad; the activity it
			// starts is opened the same way.
			final long now = SystemClock.uptimeMillis();
			next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
			next.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
			next = openNext(next);
		}
		if (next == null) {
			return;
		}
		print(next);
		final TabHost tabHost = (TabHost) next.findViewById(android.R.id.tabhost);
		// Robolectric's TabHost shadow keeps the added specs in a private field, read by
		// reflection; each spec's shadow gives its indicator view and content Intent.
		final List<TabHost.TabSpec> tabSpecs = ReflectionHelpers.getField(shadowOf(tabHost), "tabSpecs");
		for (final TabHost.TabSpec tabSpec : tabSpecs) {
			System.out.println("\n### tab: " + text(shadowOf(tabSpec).getIndicatorAsView()));
			// Each tab's activity is built alone from its content Intent, not inside the host;
			// idling then runs what it posted while starting.
			final Activity tab = open(shadowOf(tabSpec).getContentAsIntent());
			shadowOf(Looper.getMainLooper()).idle();
			print(tab);
		}
	}

	private static Activity open(final Intent intent) throws ClassNotFoundException {
		// Only explicit Intents work: without a component getComponent() is null and this throws,
		// and a class that is not an Activity fails asSubclass.
		final Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	private static Activity openNext(final Activity activity) throws ClassNotFoundException {
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : open(intent);
	}

	private static void print(final Activity activity) {
		System.out.println("\n=== " + activity.getClass().getSimpleName() + " ===\n" + text(activity.getWindow().getDecorView()));
	}

	/** The visible text of a view and its children, a line each; list rows through their adapter. */
	private static String text(final View view) {
		final StringBuilder text = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// An image shows as its drawable's intrinsic size, such as [image 48x48]; an empty
			// TextView or drawable-less ImageView adds nothing.
			text.append("[image ").append(((ImageView) view).getDrawable().getIntrinsicWidth()).append('x')
					.append(((ImageView) view).getDrawable().getIntrinsicHeight()).append("]\n");
		} else if (view instanceof AdapterView) {
			final AdapterView<?> list = (AdapterView<?>) view;
			// AdapterView comes before ViewGroup so rows are taken from the adapter, not the
			// list's children: each row is built fresh with no recycled view and flattened onto
			// one dash-led line.
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				text.append("- ").append(text(list.getAdapter().getView(i, null, list)).trim().replace('\n', ' ')).append('\n');
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
