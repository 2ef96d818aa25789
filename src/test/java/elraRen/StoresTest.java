/*
 * Exercises the stores screen. The list sorts by distance from location fixes while the screen is
 * in front, and a searched place replaces the device's position as the reference point. The detail
 * screen walks the list, places calls and starts navigation. Fixes go through Robolectric's
 * location manager and are delivered by idling the main looper; the last test sorts a StoresModel
 * directly to check that ties keep their order.
 */
package elraRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import elraRen.activities.stores.StoresActivity;
import elraRen.beans.Store;
import elraRen.elraRen.R;
import elraRen.model.StoresModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StoresTest extends AppSupport {

	private StoresActivity stores;

	private static Location at(final double latitude, final double longitude) {
		final Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The fix is stamped with the current time, as a live fix would be.
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/** The device's part: a location fix. */
	private void fix(final double latitude, final double longitude) {
		shadowOf((LocationManager) stores.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(at(latitude, longitude));
		// Idling delivers the fix to listeners on the main looper.
		idle();
	}

	private LinearLayout rows() {
		return (LinearLayout) stores.findViewById(R.id.storesLayout);
	}

	private String row(final int i, final int id) {
		return ((TextView) rows().getChildAt(i).findViewById(id)).getText().toString();
	}

	private List<String> titles() {
		final List<String> titles = new ArrayList<String>();
		for (int i = 0; i < rows().getChildCount(); i++) {
			titles.add(row(i, R.id.storeItemTitle));
		}
		return titles;
	}

	private String text(final int id) {
		return ((TextView) stores.findViewById(id)).getText().toString();
	}

	private void search(final String place) {
		((EditText) stores.findViewById(R.id.searchStore)).setText(place);
		final int toasts = ShadowToast.shownToastCount();
		// The latest dialog before the tap tells a new dialog from an earlier search's. In the
		// wait, && binds tighter than ||, so the wait ends on a new toast or on a new alert dialog
		// that is not the progress dialog.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		stores.findViewById(R.id.searchButton).performClick();
		// the progress dialog first, then the addresses or a message
		waitFor(() -> ShadowToast.shownToastCount() > toasts
				|| ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
	}

	@Test
	public void listSortsByDistanceOnALocationFixAndEachRowOpensItsStore() {
		launch();
		final ActivityController<StoresActivity> controller = Robolectric.buildActivity(StoresActivity.class).setup();
		stores = controller.get();
		// Without a fix, the list keeps the stub's order and shows no distance.
		assertEquals(List.of("Magasin de Reims", "Magasin de Strasbourg", "Magasin de Metz", "Magasin de Nancy"), titles());
		assertEquals("-- km", row(0, R.id.storeItemDistance));

		// These coordinates put the Metz store first at 0.0 km, with Nancy following at
		// 40-something km.
		fix(49.1193, 6.1757);
		assertEquals(List.of("Magasin de Metz", "Magasin de Nancy", "Magasin de Strasbourg", "Magasin de Reims"), titles());
		assertEquals("0.0 km", row(0, R.id.storeItemDistance));
		assertTrue(row(1, R.id.storeItemDistance).matches("4\\d\\.\\d km"));

		// the screen left takes no fix, and takes them again when back
		controller.pause();
		// While paused, the fix at Reims is ignored; after resume, the same fix reorders the list.
		fix(49.2583, 4.0317);
		assertEquals("Magasin de Metz", row(0, R.id.storeItemTitle));
		controller.resume();
		fix(49.2583, 4.0317);
		assertEquals("Magasin de Reims", row(0, R.id.storeItemTitle));
		// The fix goes back to Metz so that row 1 is Nancy.
		fix(49.1193, 6.1757);

		rows().getChildAt(1).performClick();
		assertEquals("Magasin de Nancy", text(R.id.storeRetailTitle));
		// left from the detail, the list no longer listens
		controller.pause().stop().destroy();
		// Tearing the activity down while the detail is shown must still remove every location
		// listener.
		assertTrue(shadowOf((LocationManager) stores.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void searchingAPlaceSortsFromThePickedAddressOrSaysNothingMatched() {
		stores = loadThenOpen(StoresActivity.class);
		// An unmatched place ends on a toast rather than a dialog.
		search("Lyon");
		assertEquals("Pas de résultats", ShadowToast.getTextOfLatestToast());

		search("metz");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Adresses possibles", shadowOf(dialog).getTitle().toString());
		// Several matches give a plural title and a list of candidate addresses.
		assertEquals("Rue de Pont-à-Mousson 57950 Montigny-lès-Metz France", shadowOf(dialog).getItems()[1].toString());

		search("Strasbourg");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A single match gets the singular title, and picking it sorts the stores from Strasbourg.
		assertEquals("Adresse possible", shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(0);
		assertEquals(List.of("Magasin de Strasbourg", "Magasin de Nancy", "Magasin de Metz", "Magasin de Reims"), titles());
		// a location fix does not undo the searched place's order
		fix(49.2583, 4.0317);
		assertEquals("Magasin de Strasbourg", row(0, R.id.storeItemTitle));
	}

	@Test
	public void nearbyMenuSearchesTheLocationAgainOrGoesBackToTheList() {
		stores = loadThenOpen(StoresActivity.class);
		search("Strasbourg");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		// The nearby menu drops the searched place, so the next fix, at Reims, sorts the list
		// again.
		menu(stores, R.id.proximityStores);
		fix(49.2583, 4.0317);
		assertEquals("Magasin de Reims", row(0, R.id.storeItemTitle));

		rows().getChildAt(0).performClick();
		// From the detail, the same menu returns to the list layout.
		menu(stores, R.id.proximityStores);
		assertNotNull(rows());
	}

	@Test
	public void detailShowsTheStoreWalksTheListCallsAndNavigates() {
		stores = loadThenOpen(StoresActivity.class);
		rows().getChildAt(0).performClick();
		assertEquals("Magasin de Reims", text(R.id.storeRetailTitle));
		// There is no fix yet, so the distance shows "--".
		assertEquals("--", text(R.id.storeRetailDist));
		assertEquals("Ouvert du lundi au samedi de 8h30 à 21h.", text(R.id.storeDescription));
		assertEquals(View.INVISIBLE, stores.findViewById(R.id.storePrev).getVisibility());
		// Three steps forward from the first row reach Nancy, the last row, where next is hidden.
		for (int i = 0; i < 3; i++) {
			stores.findViewById(R.id.storeNext).performClick();
		}
		assertEquals("Magasin de Nancy", text(R.id.storeRetailTitle));
		assertEquals(View.INVISIBLE, stores.findViewById(R.id.storeNext).getVisibility());
		assertEquals(View.VISIBLE, stores.findViewById(R.id.storePrev).getVisibility());

		stores.findViewById(R.id.callStore).performClick();
		Intent started = shadowOf(stores).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, started.getAction());
		assertEquals("tel:0300000004", started.getDataString());

		stores.findViewById(R.id.goToStore).performClick();
		started = shadowOf(stores).getNextStartedActivity();
		// The navigation intent carries the shown store's latitude and longitude.
		assertEquals("google.navigation:q=48.6921,6.1844", started.getDataString());
		// From here on, Robolectric starts only intents that some activity resolves. Nothing
		// handles navigation, so the app shows its not-installed toast.
		shadowOf(app).checkActivities(true);
		stores.findViewById(R.id.goToStore).performClick();
		assertEquals("Google navigation n'est pas installé sur votre téléphone", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storesAtTheSameDistanceKeepTheirOrder() {
		final StoresModel model = new StoresModel();
		final ArrayList<Store> list = new ArrayList<Store>();
		// A and C share coordinates, and B is closer to the reference point at 49, 6.
		list.add(new Store("A", null, null, null, null, 49.045f, 6f));
		list.add(new Store("B", null, null, null, null, 49.018f, 6f));
		list.add(new Store("C", null, null, null, null, 49.045f, 6f));
		model.setStores(list);
		model.arrangeFromDistanceClosest(at(49, 6));
		final List<String> order = new ArrayList<String>();
		for (final Store store : model.getStores()) {
			order.add(store.getTitle());
		}
		// B comes first, then A before C as listed: stores at equal distances keep their original
		// order.
		assertEquals(List.of("B", "A", "C"), order);
	}
}
