/*
 * Holds a single image downloaded from a fixed URL through the web service manager, with a cache
 * id and lifetime taken from Constants.Publicity. getPub returns null until refreshFromWebService
 * has run.
 */
package elraRen.model;

import android.content.Context;
import android.graphics.Bitmap;

import elraRen.ApplicationFacade;
import elraRen.Constants;

import java.io.IOException;

public class PubModel extends AbstractModel {

	private static final long serialVersionUID = 7L;

	private Bitmap _pub = null;

	public PubModel() {
		super();
	}

	/**
	 * Charge l'image publicitaire
	 */
	public void refreshFromWebService(Context applicationContext) throws IOException {
		// Each call replaces the previously held image with whatever downloadBitmap returns.
		_pub = ApplicationFacade.getInstance().getWebserviceManager().downloadBitmap("http://www.retailer.example/fileadmin/communs/iphone/pub-320.png", applicationContext, Constants.Publicity.CACHE_ID, Constants.Publicity.CACHE_DAYS_TO_LIVE);
	}

	/**
	 * @return l'image publicitaire
	 */
	public Bitmap getPub() {
		return _pub;
	}

}
