/*
 * Walks the gift catalogue served by the stub: categories with their rounded thumbnails and legal
 * text, one category's gifts, the menu listing all gifts, and the detail screen with its previous
 * and next buttons. Rows are read by asking the list's adapter for each view directly, so they are
 * checked whether or not they are laid out on screen.
 */
package elraRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import elraRen.activities.presents.PresentsActivity;
import elraRen.elraRen.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PresentsTest extends AppSupport {

	private PresentsActivity presents;

	private ListView list(final int id) {
		return (ListView) presents.findViewById(id);
	}

	/** The text of each row's view of the given id. */
	private static List<String> rows(final ListView list, final int id) {
		final List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Calling getView with no view to reuse builds a fresh row for every position.
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return texts;
	}

	private void tap(final ListView list, final int position) {
		// The position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private String text(final int id) {
		return ((TextView) presents.findViewById(id)).getText().toString();
	}

	private boolean visible(final int id) {
		return presents.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private String dialogMessage() {
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void categoriesShowTheFirstGiftsRoundedThumbnailAndTheLegalText() {
		presents = loadThenOpen(PresentsActivity.class);
		final ListView categories = list(R.id.presentCategoryListView);
		assertEquals(List.of("Maison", "Loisirs", "Beauté"), rows(categories, R.id.itemPresentText));

		// The row's icon starts on the present_thumnail_empty placeholder until Picasso delivers
		// the served image.
		final ImageView thumbnail = (ImageView) categories.getAdapter().getView(0, null, categories).findViewById(R.id.itemPresentIcon);
		// the served image, resized and through the rounded corners
		waitWithClock(() -> shadowOf(thumbnail.getDrawable()).getCreatedFromResId() != R.drawable.present_thumnail_empty);
		final Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
		// The image is 70 pixels wide after resizing, and the rounded-corner transformation keeps
		// the size it is given.
		assertEquals(70, shown.getWidth());
		assertEquals("Bitmap (70 x 70)", shadowOf(shown).getDescription());

		presents.getInfoButton().performClick();
		assertTrue(dialogMessage().startsWith("Catalogue imprimé par l'imprimerie de démonstration."));
	}

	@Test
	public void aCategoryListsItsGiftsByValue() {
		presents = loadThenOpen(PresentsActivity.class);
		tap(list(R.id.presentCategoryListView), 1);
		// The second category, Loisirs, lists its gifts by rising point value.
		assertEquals(List.of("Ballon de football", "Jeu de société", "Vélo enfant"), rows(list(R.id.articleListView), R.id.itemPresentText));
		assertEquals(List.of("400 pts", "1500 pts", "5000 pts"), rows(list(R.id.articleListView), R.id.itemPresentPoint));
	}

	@Test
	public void allGiftsMenuListsEveryGiftByValue() {
		presents = loadThenOpen(PresentsActivity.class);
		menu(presents, R.id.allPresents);
		assertEquals(List.of("400 pts", "700 pts", "900 pts", "1200 pts", "1500 pts", "1800 pts", "2500 pts", "5000 pts"),
				rows(list(R.id.articleListView), R.id.itemPresentPoint));
	}

	@Test
	public void detailShowsTheTappedGiftAndWalksAcrossCategories() {
		presents = loadThenOpen(PresentsActivity.class);
		menu(presents, R.id.allPresents);
		// Position 2 of the value-ordered list is the 900-point Cafetière.
		tap(list(R.id.articleListView), 2);
		assertEquals("Cafetière", text(R.id.articleRetailTitle));
		assertEquals("900", text(R.id.articleRetailPoint));
		assertEquals("Garantie 2 ans", text(R.id.articleInformation));
		// Previous is hidden even though the list shows cheaper gifts above this one: the detail
		// walks gifts in category order, Maison first, and the Cafetière opens that order.
		assertTrue(!visible(R.id.articlePrev));

		presents.findViewById(R.id.articleInfo).performClick();
		assertEquals("Cafetière filtre 12 tasses.", dialogMessage());

		// Three steps forward cross from Maison into Loisirs, whose first gift is the football.
		for (int i = 0; i < 3; i++) {
			presents.findViewById(R.id.articleNext).performClick();
		}
		assertEquals("Ballon de football", text(R.id.articleRetailTitle));
		assertEquals("", text(R.id.articleInformation));
		presents.findViewById(R.id.articlePrev).performClick();
		assertEquals("Couette", text(R.id.articleRetailTitle));

		presents.backApp();
		// Position 7 is the dearest gift, Vélo enfant, yet next stays visible, because in category
		// order Beauté follows Loisirs.
		tap(list(R.id.articleListView), 7);
		assertEquals("Vélo enfant", text(R.id.articleRetailTitle));
		assertTrue(visible(R.id.articleNext));
		presents.backApp();
		// Position 6, Parfum, is the last gift of the last category, so only previous shows.
		tap(list(R.id.articleListView), 6);
		assertEquals("Parfum", text(R.id.articleRetailTitle));
		assertTrue(!visible(R.id.articleNext));
		assertTrue(visible(R.id.articlePrev));
	}

	@Test
	public void detailFromACategoryStaysInsideIt() {
		presents = loadThenOpen(PresentsActivity.class);
		tap(list(R.id.presentCategoryListView), 1);
		// Opened from Loisirs, position 2 is Vélo enfant, the category's last gift, and next is
		// hidden because the walk stays inside that category.
		tap(list(R.id.articleListView), 2);
		assertEquals("Vélo enfant", text(R.id.articleRetailTitle));
		assertTrue(!visible(R.id.articleNext));
	}
}
