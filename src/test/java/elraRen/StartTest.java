/*
 * Covers start-up. The loading screen fetches the catalogue, the stores and the ad, then hands
 * over to the ad screen, or to the main screen when no ad came; when a download fails it shows
 * which one and stops. Offline runs seed the cache with the stub's files so that chosen downloads
 * succeed. The ad screen's touch handling and the main screen's tabs are checked last.
 */
package elraRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import elraRen.activities.cards.CardsActivity;
import elraRen.activities.main.MainActivity;
import elraRen.activities.presents.PresentsActivity;
import elraRen.activities.publicity.PubActivity;
import elraRen.activities.stores.StoresActivity;
import elraRen.elraRen.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppSupport {

	@Test
	public void loadingOpensTheAdOnceEverythingCame() {
		final Activity load = launch();
		assertNotNull(load.findViewById(R.id.progressBar));
		final Intent next = shadowOf(load).getNextStartedActivity();
		assertEquals(PubActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());
		assertEquals("Cliquez sur la publicité pour continuer", ShadowToast.getTextOfLatestToast());
		// The stub serves 3 categories and 4 stores.
		assertEquals(3, ApplicationFacade.getInstance().getCatalogModel().getCategories().size());
		assertEquals(4, ApplicationFacade.getInstance().getStoresModel().getStores().size());
		// started again in the same process
		launch();
		// A second launch in the same process still counts 4 stores, not a doubled list.
		assertEquals(4, ApplicationFacade.getInstance().getStoresModel().getStores().size());
	}

	@Test
	public void loadingOpensTheMainScreenWithoutAnAd() throws Exception {
		// offline, with the catalogue and the stores fresh in the cache: no ad comes
		Files.copy(Path.of("stubs/data/catalogue.xml"), new File(app.getCacheDir(), "presents.dat").toPath());
		// Like the catalogue above, the copied file gets the current time as its modification
		// time, so the cache treats both as fresh.
		Files.copy(Path.of("stubs/data/places.xml"), new File(app.getCacheDir(), "stores.dat").toPath());
		offline();
		final Activity load = launch();
		assertEquals(MainActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
		assertTrue(load.isFinishing());
		// With no ad, not even the click-the-ad hint is shown.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedDownloadsShowTheirMessageAndOpenNothing() throws Exception {
		offline();
		Activity load = launch();
		// launch returns on the failure message, and the activity finishes a little later, so the
		// clock is advanced until then.
		waitWithClock(load::isFinishing);
		assertNull(shadowOf(load).getNextStartedActivity());
		assertEquals("La liste des cadeaux n'a pu être chargée. Réessayez plus tard.", ShadowToast.getTextOfLatestToast());

		// the catalogue from a fresh cache entry, the stores from the network
		Files.copy(Path.of("stubs/data/catalogue.xml"), new File(app.getCacheDir(), "presents.dat").toPath());
		load = launch();
		waitWithClock(load::isFinishing);
		// offline still holds because the facade was not freed, so the stores download fails while
		// the catalogue comes from the copied entry.
		assertNull(shadowOf(load).getNextStartedActivity());
		assertEquals("La liste des magasins n'a pu être chargée. Réessayez plus tard.", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ApplicationFacade.getInstance().getCatalogModel().getCategories().size());
	}

	@Test
	public void liftingTheFingerOnTheAdOpensTheMainScreen() {
		final Activity pub = open(shadowOf(launch()).getNextStartedActivity());
		assertNotNull(((ImageView) pub.findViewById(R.id.pubImage)).getDrawable());
		// A finger going down starts nothing; only lifting it does.
		pub.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertNull(shadowOf(pub).getNextStartedActivity());
		pub.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(MainActivity.class.getName(), shadowOf(pub).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pub.isFinishing());
	}

	@Test
	public void mainScreenHasThreeTabsEachOpeningItsActivity() {
		final Activity main = loadThenOpen(MainActivity.class);
		final ShadowTabHost tabHost = shadowOf((TabHost) main.findViewById(android.R.id.tabhost));
		final String[] tags = {"Mes cartes", "Cadeaux", "Magasins"};
		final Class<?>[] activities = {CardsActivity.class, PresentsActivity.class, StoresActivity.class};
		for (int i = 0; i < tags.length; i++) {
			// Each tab is found by its tag, which is also the text in its indicator.
			final ShadowTabHost.ShadowTabSpec tab = shadowOf(tabHost.getSpecByTag(tags[i]));
			assertEquals(tags[i], ((TextView) tab.getIndicatorAsView().findViewById(R.id.tabsText)).getText().toString());
			// The tab's content is an intent, opened here the way the tab host would open it.
			final Activity opened = open(tab.getContentAsIntent());
			assertEquals(activities[i], opened.getClass());
		}
	}
}
