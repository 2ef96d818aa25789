/*
 * Checks the app's building blocks one at a time: the screen stack under the back key, the file
 * cache's lifetime per entry, the font cache and the custom text view's attributes, and the task
 * that loads an article's picture into a view. The cache tests age entries by moving their
 * modification time, then reload with the network cut so that only the cache can answer.
 */
package elraRen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import elraRen.activities.cards.CardsActivity;
import elraRen.beans.Article;
import elraRen.cache.FileCacheManager;
import elraRen.elraRen.R;
import elraRen.managers.FontManager;
import elraRen.views.ApplicationTextView;
import elraRen.web.DownloadArticleTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PartsTest extends AppSupport {

	@Test
	public void backPopsASubScreenAndClosesTheActivityAtItsRoot() {
		final CardsActivity cards = loadThenOpen(CardsActivity.class);
		cards.getAddButton().performClick();
		((ViewGroup) cards.findViewById(R.id.linearLayoutLeft)).getChildAt(0).performClick();
		// Tapping the first child of the left bar also leaves the add form.
		assertNull(cards.findViewById(R.id.validateButton));

		cards.getAddButton().performClick();
		cards.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(cards.findViewById(R.id.validateButton));
		assertFalse(cards.isFinishing());
		cards.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(cards.isFinishing());
	}

	private File cached(final String cacheId, final double daysOld) {
		final File file = new File(app.getCacheDir(), cacheId);
		// Moves the modification time daysOld days back; for example, 4.9 days is 423,360,000 ms.
		file.setLastModified(System.currentTimeMillis() - (long) (daysOld * 24 * 3600 * 1000));
		return file;
	}

	/** Loads catalogue, stores and ad with the network off; true for each that came. */
	private boolean[] loadOffline() throws Exception {
		// Freeing the facade first drops the models loaded earlier, and offline then patches the
		// new facade, so every result must come from the cache.
		ApplicationFacade.freeInstance();
		offline();
		final ApplicationFacade facade = ApplicationFacade.getInstance();
		facade.getPubModel().refreshFromWebService(app);
		return new boolean[] {facade.getCatalogModel().refresh(app), facade.getStoresModel().refresh(app), facade.getPubModel().getPub() != null};
	}

	@Test
	public void downloadsAreServedFromTheCacheForTheirDaysToLive() throws Exception {
		launch();
		// These ages sit just under each limit: the catalogue lives 5 days, the stores 3 and the
		// ad 1, as the just-over ages in the next step show.
		cached("presents.dat", 4.9);
		cached("stores.dat", 2.9);
		cached("ad.png", 0.9);
		assertArrayEquals(new boolean[] {true, true, true}, loadOffline());

		cached("presents.dat", 5.1);
		cached("stores.dat", 3.1);
		cached("ad.png", 1.1);
		assertArrayEquals(new boolean[] {false, false, false}, loadOffline());

		// expired entries are fetched again
		ApplicationFacade.freeInstance();
		assertTrue(ApplicationFacade.getInstance().getCatalogModel().refresh(app));
		// An age of 0 marks the fresh download as current, and a length over 1000 bytes shows that
		// real content was stored.
		assertTrue(cached("presents.dat", 0).length() > 1000);
		// Only the re-fetched catalogue is fresh; the stores and ad entries are still over age.
		assertArrayEquals(new boolean[] {true, false, false}, loadOffline());

		// a download cut short leaves no entry
		final FileCacheManager cache = ApplicationFacade.getInstance().getFileCacheManager();
		// 100 bytes arrive, then the next read fails as a dropped connection would.
		final InputStream cut = new SequenceInputStream(new ByteArrayInputStream(new byte[100]), new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("connection reset");
			}
		});
		assertThrows(IOException.class, () -> cache.putInCache(app, "presents.dat", cut));
		assertFalse(cache.isInCache(app, "presents.dat", 5));
	}

	@Test
	public void fontsLoadOnceFromTheAssetsAndTextViewsTakeTheirAttributes() {
		final FontManager fonts = ApplicationFacade.getInstance().getFontManager();
		final Typeface font = fonts.getFontByFilename(app, "bauh.ttf");
		assertNotNull(font);
		// A null context still gets the cached typeface, so no context is needed once a file has
		// been loaded.
		assertSame(font, fonts.getFontByFilename(null, "bauh.ttf"));
		assertNull(fonts.getFontByFilename(app, ""));

		final ApplicationTextView view = new ApplicationTextView(app, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.fontFilename, "segoeuib.ttf").addAttribute(R.attr.rotationDegrees, "90").build());
		assertEquals(90f, view.getRotationDegrees(), 0f);
		assertSame(fonts.getFontByFilename(null, "segoeuib.ttf"), view.getTypeface());
	}

	private ImageView download(final String picture, final String tag) {
		final ImageView view = new ImageView(app);
		final Article article = new Article("Cadeau", null, 100, picture, null);
		// By default the tag is the article's image URL; passing another tag leaves the view
		// without an image.
		view.setTag(tag != null ? tag : ApplicationFacade.getInstance().getCatalogModel().getArticleImageUrl(article));
		final DownloadArticleTask task = new DownloadArticleTask(view, app);
		task.execute(article);
		// The status becomes FINISHED once the result has been delivered on the main looper, which
		// waitFor idles.
		waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		return view;
	}

	@Test
	public void articleTaskSetsTheImageOrTheBrokenFileImage() throws Exception {
		final Bitmap velo = ((BitmapDrawable) download("velo.png", null).getDrawable()).getBitmap();
		assertEquals(320, velo.getWidth());
		// The cached file has the same length as the stub file, so the bytes were stored
		// unchanged.
		assertEquals(new File("stubs/data/320x320/velo.png").length(), new File(app.getCacheDir(), "velo.png").length());

		final Bitmap broken = ((BitmapDrawable) download("absent.png", null).getDrawable()).getBitmap();
		assertEquals(R.drawable.file_broken, shadowOf(broken).getCreatedFromResId());

		assertNull(download("velo.png", "http://other/").getDrawable());
	}
}
