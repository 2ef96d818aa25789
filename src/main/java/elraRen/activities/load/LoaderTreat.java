/*
 * Background loading task for the launch screen: doInBackground refreshes the catalog, stores and
 * saved cards through the ApplicationFacade singleton, and only if all three succeed refreshes the
 * ad and preloads category images. It records the outcome in two fields, _load and _message, which
 * onPostExecute then reads on the UI thread to pick the next activity and the notification to
 * show. The launch activity is finished either directly or, on failure, through the onHide
 * callback passed with the notification.
 */
package elraRen.activities.load;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import elraRen.ApplicationFacade;
import elraRen.activities.AbstractActivity;
import elraRen.activities.AbstractActivityTreat;
import elraRen.activities.main.MainActivity;
import elraRen.activities.publicity.PubActivity;
import elraRen.exception.CardException;
import elraRen.exception.CoraException;
import elraRen.helpers.LoggerHelper;
import elraRen.helpers.NotificationHelper;
import elraRen.model.CardsModel;
import elraRen.model.CatalogModel;
import elraRen.model.PubModel;
import elraRen.model.StoresModel;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

public class LoaderTreat extends AbstractActivityTreat<String, Integer, ApplicationFacade>{

	private static final String LOGGER_TAG = "LoaderTreat";
	/**
	 * User-facing text set by doInBackground: an error message on failure, or an ad prompt on
	 * success; null means nothing to show.
	 */
	private String _message = null;
	/**
	 * True only once catalog, stores and cards all loaded without exception; gates both the
	 * optional ad and image step and the navigation in onPostExecute.
	 */
	private boolean _load = false;
	
	public LoaderTreat(AbstractActivity activity) {
		super(activity);
	}

	@Override
	protected ApplicationFacade doInBackground(String... arg) {
		Context context =  _activity.getBaseContext();
    	// Recuperation du model
    	ApplicationFacade applicationFacade = ApplicationFacade.getInstance();
    	CatalogModel catalogModel = applicationFacade.getCatalogModel();
		try {
			// A false return from refresh is turned into a CoraException so its message flows into
			// _message through the first catch.
			if (!catalogModel.refresh(context)) {
	    		throw new CoraException("La liste des cadeaux n'a pu être chargée. Réessayez plus tard.");
	    	}
			StoresModel storesModel = applicationFacade.getStoresModel();
			if (!storesModel.refresh(context)) {
	    		throw new CoraException("La liste des magasins n'a pu être chargée. Réessayez plus tard.");
	    	}
    		loadCards(context, applicationFacade);
			
			// Reached only when none of the three steps threw.
			_load = true;
		} catch (CoraException ce) {
    		_message = ce.getMessage();
    	} catch (ConnectTimeoutException te) {
    		// Erreur reseau
        	_message = "Impossible de se connecter au réseau";
    		LoggerHelper.error(LOGGER_TAG, te);
    	} catch (ClientProtocolException cpe) {
    		// Erreur reseau
        	_message = "Impossible de se connecter au réseau";
    		LoggerHelper.error(LOGGER_TAG, cpe);
    	} catch (Exception e) {
    		// Erreur interne
        	_message = "Une erreur interne s'est produite";
    		LoggerHelper.error(LOGGER_TAG, e);
    	}
		// Failures in this second phase are swallowed: _load stays true, so navigation still
		// happens, only without an ad or preloaded images.
		if (_load) {
			try {
				PubModel pubModel = applicationFacade.getPubModel();
	    		pubModel.refreshFromWebService(context);
	    		// Set only when the pub refresh brought an ad, so this prompt replaces the message
	    		// only in that case.
	    		if (pubModel.getPub() != null) {
	    			_message = "Cliquez sur la publicité pour continuer";
	    		}
	    		catalogModel.preloadCategoriesImages(context);
			} catch (ClientProtocolException cpe) {
			} catch (IOException ioe) {
			} catch (Exception e) {
				// nothing
			}
		}
		return applicationFacade;
	}

	private void loadCards(Context context, ApplicationFacade applicationFacade) throws CardException {
		CardsModel cardsModel = applicationFacade.getCardModel();
		// Card balances are fetched from the web service only when refreshFromSavePoint returns
		// true; otherwise nothing is loaded and no error is raised.
		if (cardsModel.refreshFromSavePoint(context)) {
			try {
				cardsModel.refreshCardsFromWebService();
			} catch (CardException ce) {
				// Rewraps the failure with a user-facing message, keeping the original exception
				// as its cause.
				throw new CardException("Le solde de vos cartes n'a pu être chargé. Réessayez plus tard.", ce);
			}
		}
	}
	
	@Override
	protected void onPostExecute(ApplicationFacade applicationFacade) {
		super.onPostExecute(applicationFacade);
		Intent intent = null;
		// The ad screen takes priority over the main tabs when the pub refresh produced an ad.
		if (_load) {
			if (applicationFacade.getPubModel().getPub() != null) {
				intent = new Intent(_activity, PubActivity.class);
			} else {
				intent = new Intent(_activity, MainActivity.class);
			}
			_activity.startActivity(intent);
		}
    	if (_message != null) {
    		// The message stays longer on a failure than on a load that moves on.
    		int duration = (intent != null) ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
    		Runnable onHide = null;
    		if (intent == null) {
    			// runnable to finish activity
    			onHide = new Runnable() {
    				@Override
    				public void run() {
    					_activity.finish();
    				}
    			};
    		}
    		NotificationHelper.show(_activity.getApplicationContext(), _message, duration, onHide);
    		// On success onHide is null, so the activity finishes at once; on failure finishing is
    		// left to the callback when the notification hides.
    		if (onHide == null) {
    			// no callback, finish activity
    			_activity.finish();
    		}
    	} else {
    		// end of activity with switch to main
    		_activity.finish();
    	}

	}

	
}
