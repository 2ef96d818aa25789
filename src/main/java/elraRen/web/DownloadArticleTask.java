/*
 * Loads an article's image off the UI thread and shows it only if the target ImageView still
 * exists and its tag still equals that article's image URL. doInBackground records the URL and
 * fetches the bitmap through the catalog model. onPostExecute then runs on the UI thread and
 * applies or drops the result.
 */
package elraRen.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import elraRen.ApplicationFacade;
import elraRen.beans.Article;
import elraRen.helpers.LoggerHelper;

import java.lang.ref.WeakReference;

// given an Article, sets an ImageView's bitmap in the background
public class DownloadArticleTask extends AsyncTask<Article, Void, Bitmap> {
	
	private static final String LOGGER_TAG = "DownloadArticleTask";
	
	private String url;
	/**
	 * A weak reference, so a pending task does not keep a discarded view in memory.
	 */
	private final WeakReference<ImageView> imageViewReference;
	private Context context;

	public DownloadArticleTask(ImageView imageView, Context context) {
		imageViewReference = new WeakReference<ImageView>(imageView);
		this.context = context;
	}

	@Override
	protected Bitmap doInBackground(Article... params) {

		final Article article = params[0];
		// Set on the background thread and read in onPostExecute, where the tag comparison relies
		// on it.
		url =  ApplicationFacade.getInstance().getCatalogModel().getArticleImageUrl(article);
		return  ApplicationFacade.getInstance().getCatalogModel().getArticleImageBitmap(this.context, article);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		
		if (isCancelled()) {
			LoggerHelper.warn(LOGGER_TAG, "onPostExecute isCancelled");
			// A cancelled task's bitmap is dropped, so a view whose tag still matches gets a null
			// image.
			bitmap = null;
		}

		if (imageViewReference != null) {
			final ImageView imageView = imageViewReference.get();
			// the view may have been garbage collected meanwhile
			if (imageView != null) {
				// A view reused for another article carries a different tag, so this stale result
				// is dropped instead of overwriting the newer image.
				if (imageView.getTag() != null && url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				} else {
					LoggerHelper.warn(LOGGER_TAG, "onPostExecute diff\u00e9rente URL dans imageView.tag");
				}
			}
		}
	}
}
