/*
 * Turns a typed place name into candidate addresses off the UI thread and lets the user pick one.
 * After the pick, the shared store list is re-sorted by distance from that place and the store
 * screen redraws. onPreExecute shows a progress dialog. doInBackground geocodes and builds either
 * a choice dialog builder or an error text. onPostExecute closes the progress dialog and shows
 * either the choices or a toast. The builder field carries the outcome from the background step to
 * the UI step.
 */
package elraRen.activities.stores;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import elraRen.ApplicationFacade;
import elraRen.activities.AbstractActivity;
import elraRen.activities.AbstractActivityTreat;
import elraRen.helpers.LoggerHelper;

import java.io.IOException;
import java.util.List;

/**
 * Takes a single place name as input, reports no progress, and returns an error message, or null
 * on success.
 */
public class SearchStoresByTagsTreat extends AbstractActivityTreat<String, Void, String> 
{
	//DEFINE
	private final static String LOGGER_TAG = "SearchStoresByTagsTreat";
	
	//ATTRIBUTE
	private ProgressDialog _loadingDialog = null; 
	/**
	 * Screen whose rows are redrawn once an address has been picked.
	 */
	private StoresMainApp _storeApp = null;
	private Geocoder _geocoder = null;
	/**
	 * Stays null unless geocoding found at least one address; onPostExecute uses this to choose
	 * between the list dialog and the toast.
	 */
	private AlertDialog.Builder _addressesChoiseBuilder = null;
	
	public SearchStoresByTagsTreat( AbstractActivity activity, StoresMainApp storeApp)
    {
        super(activity);
        _geocoder = new Geocoder(_activity);
        _storeApp = storeApp;
    }

    @Override
    protected void onPreExecute()
    {
        _loadingDialog = ProgressDialog.show( _activity, "Merci de patienter", "Recherche de votre destination");
    }

    @Override
    protected String doInBackground(String... args)
    {
    	String result = null;
    	// Exactly one argument is expected; any other count yields the internal error text without
    	// geocoding.
    	if (args.length == 1)
    	{
        	try
        	{
        		String locationName = args[0];
        		if( LoggerHelper.isDebugEnabled() )
        			LoggerHelper.debug( LOGGER_TAG, "_geocoder.getFromLocationName(locationName: " + locationName + ")" );
        		
        		// Returns at most 10 matches, limited to the box given as lower-left and
        		// upper-right latitude/longitude corners. This is a blocking network call, so it
        		// runs in doInBackground. No match or no geocoding service may give null.
        		List<Address> adresses =  _geocoder.getFromLocationName( locationName, 10, 42.331944, -4.795556, 51.071667, 8.230556);
        		if( adresses != null && adresses.size() > 0 )
        		{
        			// Each address becomes one line: its address lines joined by spaces, then the
        			// country name if known. For example, lines "1 rue X" and "Paris" with country
        			// "France" give "1 rue X Paris France".
        			String[] adressesStg = new String[adresses.size()]; 
        			int i = 0;
        			for( Address address : adresses )
        			{
        				adressesStg[i] = "";
        				// getMaxAddressLineIndex is inclusive, hence <=. When it is -1, the loop
        				// body never runs and only the country name, if any, remains.
        				for( int j = 0; j <= address.getMaxAddressLineIndex(); ++j )
        				{
        					adressesStg[i] += address.getAddressLine(j) + " ";
        				}
        				if( address.getCountryName() != null )
        					adressesStg[i] += address.getCountryName();
        				++i;
        			}
        			
        			// Dialog item positions match indexes in adresses, so the click handler reads
        			// coordinates by the same index it receives.
        			_addressesChoiseBuilder = new AlertDialog.Builder( _activity )
					.setTitle( ( adressesStg.length > 1 ) ? "Adresses possibles" : "Adresse possible" )
					.setItems( adressesStg, new DialogInterface.OnClickListener()
			        {
						@Override
						public void onClick(DialogInterface dialog, int item )
		                {
		                	// The chosen coordinates are wrapped in a Location because the model's
		                	// distance sort takes a Location, the same as for a device fix.
		                	Location locUtil = new Location(LocationManager.NETWORK_PROVIDER);
		                	locUtil.setLatitude(adresses.get(item).getLatitude());
		                	locUtil.setLongitude(adresses.get(item).getLongitude());
		                	ApplicationFacade.getInstance().getStoresModel().arrangeFromDistanceClosest( locUtil );
		                	_storeApp.actualizeView();
		                }
			        });
        		}
        		else
        			result = "Pas de r\u00e9sultats";
        		
        	}
            catch (IOException e)
            {
            	LoggerHelper.error( LOGGER_TAG, e );
            	result = "Une erreur serveur s'est produite.\nMerci de recommencer";
            }
    	}
    	else
    		result = "Une erreur interne s'est produite";
        // A null result means success; onPostExecute then shows the address dialog.
        return result;
    }
    
	@Override
    protected void onPostExecute( String error )
    {
        super.onPostExecute(error);
        // The progress dialog is closed in every outcome before anything else is shown.
        _loadingDialog.dismiss();
        if( _addressesChoiseBuilder != null )
        	_addressesChoiseBuilder.show();
        else
        {
        	// The generic internal error text is used when no builder exists and the message is
        	// null.
        	Toast.makeText(_activity.getApplicationContext(), 
					( error == null ) ? "Une erreur interne s'est produite" : error, 
							Toast.LENGTH_SHORT ).show();
        }
    }
}
