/*
 * Holds the list of stores and fills it from an XML document fetched through the application's
 * webservice manager, with a cache id and lifetime taken from constants. refresh downloads the
 * document, then refreshFromXmlDocument rebuilds the list in place from the children of the root
 * element. arrangeFromDistanceClosest later reorders the list by distance from a given position
 * and stores each distance on its store. getStores hands out the live list, and setStores keeps
 * the given reference.
 */
package elraRen.model;

import android.content.Context;
import android.location.Location;

import elraRen.ApplicationFacade;
import elraRen.Constants;
import elraRen.beans.Store;
import elraRen.helpers.LoggerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;

/**
 * Magasins. Contient les coordonnées et les horaires des magasins, chargés au
 * format XML depuis internet<br>
 * 
 */
public class StoresModel extends AbstractModel {

	private static final String LOGGER_TAG = "StoresModel";
	private static final long serialVersionUID = 8L;

	private ArrayList<Store> _stores = new ArrayList<Store>();

	public ArrayList<Store> getStores() {
		return _stores;
	}

	public void setStores(final ArrayList<Store> stores) {
		this._stores = stores;
	}

	public boolean refresh(final Context context) throws IOException, JDOMException {
		LoggerHelper.info(LOGGER_TAG, "Charge les coordonnées et les horaires des magasins au format XML depuis internet");
		final Document xmlDocument = ApplicationFacade.getInstance().getWebserviceManager()
				.downloadXmlDocument(Constants.Stores.URL, context,
						Constants.Stores.CACHE_ID, Constants.Stores.CACHE_DAYS_TO_LIVE);
		// Returns false only when the download yields a null document; otherwise the list is
		// rebuilt and true is returned.
		return refreshFromXmlDocument(xmlDocument);
	}

	@SuppressWarnings("unchecked")
	private boolean refreshFromXmlDocument(final Document storesXml) {
		boolean result = false;
		if (storesXml != null) {
			final Element rootElement = storesXml.getRootElement();
			final List<Element> storeElementList = rootElement.getChildren();
			// A new load replaces the stores of an earlier one.
			_stores.clear();
			for (final Element currentStore : storeElementList) {
				final List<Element> xmlParamsStore = currentStore.getChildren();
				final Store store = new Store();
				// Unrecognised child names are skipped and missing ones leave the Store's
				// defaults; a later duplicate tag overwrites an earlier one.
				for (final Element currentParamStore : xmlParamsStore) {
					if (currentParamStore.getName().equals("title")) {
						store.setTitle(currentParamStore.getText());
					} else if (currentParamStore.getName().equals("address")) {
						store.setAdresses(currentParamStore.getText());
					} else if (currentParamStore.getName().equals("dept")) {
						store.setDept(currentParamStore.getText());
					} else if (currentParamStore.getName().equals("phone")) {
						store.setPhone(currentParamStore.getText());
					} else if (currentParamStore.getName().equals("content")) {
						store.setDescription(currentParamStore.getText());
					} else if (currentParamStore.getName().equals("latitude")) {
						// Non-numeric text makes Float.parseFloat throw NumberFormatException,
						// which propagates out of this method and refresh.
						store.setLatitude(Float.parseFloat(currentParamStore.getText()));
					} else if (currentParamStore.getName().equals("longitude")) {
						store.setLongitude(Float.parseFloat(currentParamStore.getText()));
					}
				}
				_stores.add(store);
			}
			result = true;
		}
		return result;
	}

	/**
	 * Tri les magasins de la plus proche position à la plus éloignée
	 * 
	 * @param position
	 */
	public void arrangeFromDistanceClosest(final Location position) {
		// tri via insertion
		final ArrayList<Store> storesArranged = new ArrayList<Store>(_stores.size());
		for (final Store s : _stores) {
			final float[] results = new float[3];
			Location.distanceBetween(position.getLatitude(), position.getLongitude(), s.getLatitude(),
					s.getLongitude(), results);
			// results[0] is the distance in meters; slots 1 and 2 receive bearings.
			s.setDistanceFrom(results[0]);
			// The insertion is stable: a store goes after every already placed store with an equal
			// distance, since only a strictly greater distance stops the scan. Distances 5, 3, 5
			// give [5], then [3, 5], then [3, 5, 5] with the two 5s in input order.
			int pos = 0;
			for (final Store sNew : storesArranged) {
				if (sNew.getDistanceFrom() > results[0]) {
					break;
				}
				pos++;
			}
			storesArranged.add(pos, s);
		}
		// A new list replaces the field, so a list taken earlier from getStores keeps the old
		// order.
		_stores = storesArranged;
	}

	@Override
	public String toString() {
		return "StoresModel [_stores=" + _stores + "]";
	}
}
