/*
 * Base class for the app's Robolectric tests. It reaches screens the way the device would,
 * launching the manifest's launcher activity before building the activity under test, and its
 * helpers pump the main looper until a condition holds. State lives in static singletons, so the
 * @After hook wipes the facade and Picasso after each test, and a test may call it mid-way to
 * simulate a restart. offline patches whichever facade exists when it is called.
 */
package elraRen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import com.squareup.picasso.Picasso;

import elraRen.web.WebserviceManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRouteParams;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric, with the stub server up, as the device would: the launcher
 * activity first, then the activities it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppSupport {

	protected final Application app = RuntimeEnvironment.getApplication();

	/** The facade and Picasso's singleton are static: each test starts from a new process's state. */
	@After
	public void newProcess() {
		ApplicationFacade.freeInstance();
		ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
	}

	/** Starts the launcher activity of the manifest and waits until the loading is over. */
	protected Activity launch() {
		// Counting toasts before the launch keeps a message from an earlier step from ending the
		// wait at once.
		final int toasts = ShadowToast.shownToastCount();
		final Activity load = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The loading ends by finishing, or by a message before it finishes.
		waitFor(() -> load.isFinishing() || ShadowToast.shownToastCount() > toasts);
		return load;
	}

	/** Loads as the launcher does, then opens the activity of a tab. */
	protected <T extends Activity> T loadThenOpen(final Class<T> activityClass) {
		launch();
		// launch comes first so the facade's models are loaded before the tab's activity reads
		// them.
		return Robolectric.buildActivity(activityClass).setup().get();
	}

	protected static Activity open(final Intent intent) {
		try {
			// The activity class is taken from the intent's component name, and an unknown class
			// fails the test rather than surfacing as a checked exception.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (final ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until done: background tasks post their results there. */
	protected static void waitFor(final BooleanSupplier done) {
		// Polls at most 1500 times with a 20 ms sleep, about 30 seconds of wall time, and idles
		// the main looper after each sleep so posted results land. The final assert fails the test
		// when the condition never held.
		for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Opens the activity's options menu, as the menu key does, and taps the item. */
	protected static void menu(final Activity activity, final int item) {
		final Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertTrue(activity.onOptionsItemSelected(menu.findItem(item)));
	}

	/** Runs what is due on the main looper: dialogs hand on their clicks and dismissals there. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Advances the clock too, for Picasso's delayed deliveries and the notification's delay. */
	protected static void waitWithClock(final BooleanSupplier done) {
		waitFor(() -> {
			// Each poll moves the looper clock 100 ms, so the 1500 polls can cover up to 150
			// seconds of delays.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return done.getAsBoolean();
		});
	}

	/** Every request of the app's web service manager goes to a closed port from now on. */
	protected static void offline() {
		final WebserviceManager offline = new WebserviceManager(ApplicationFacade.getInstance().getFileCacheManager()) {
			@Override
			public HttpClient newHttpClient() {
				final HttpClient client = super.newHttpClient();
				// Setting the client's default proxy routes every request through that address, so
				// every request fails to connect.
				ConnRouteParams.setDefaultProxy(client.getParams(), new HttpHost("127.0.0.1", 9));
				return client;
			}
		};
		// The facade keeps its manager in this field. Freeing the facade drops the swap, as
		// PartsTest relies on when it goes back online.
		ReflectionHelpers.setField(ApplicationFacade.getInstance(), "m_webserviceManager", offline);
	}
}
