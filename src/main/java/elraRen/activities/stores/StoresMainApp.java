/*
 * Lists every store from the shared model with its distance, and keeps that list ordered by
 * nearness either to the device position or to an address found by a text search. onResume asks
 * the location service for updates. While the search type is GSM_SEARCH, each fix re-sorts the
 * model and redraws the distance labels through actualizeView. A tag search switches the type so
 * later fixes stop reordering the list. Tapping a row passes the store list and the row's index to
 * the detail screen.
 */
package elraRen.activities.stores;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import elraRen.ApplicationFacade;
import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.beans.Store;
import elraRen.elraRen.R;
import elraRen.helpers.DistanceHelper;

import java.util.ArrayList;

public class StoresMainApp extends ChildActivity implements LocationListener
{
	//CONSTANTS
	private final Integer GSM_SEARCH = 0;
	/**
	 * _currentSearchType holds one of these two values; it decides whether onLocationChanged
	 * re-sorts the list.
	 */
	private final Integer TAGS_SEARCH = 1;
	
	//ATTRIBUTES
	private LocationManager _locManager = null;
	/**
	 * Mirrors the model's list; after each redraw, row i of _storeList shows the store at index i.
	 */
	private ArrayList<Store> _stores = null;
	private LinearLayout _storeList  = null;
	private Location _currentLocation = null;
	private Integer _currentSearchType = null;
	
	private Button _searchByTagsButton = null;
	private MultiAutoCompleteTextView _searchByTagsInput = null;
	private ProgressDialog _loadingDialog = null;
	
	public StoresMainApp( MasterActivity parentActivity )
    {
        super(parentActivity, "main", "StoresMainApp");
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _currentSearchType = GSM_SEARCH;
        
        //GET XML INTERFACE
        _activity.setContentView(R.layout.stores_view);
        _activity.setTitleOfInfobar("Magasins", true);
        
        //FOR EVERY STORE ADD ITEM WITH INFORMATIONS
        _stores = ApplicationFacade.getInstance().getStoresModel().getStores();
        _storeList = (LinearLayout) _activity.findViewById(R.id.storesLayout);
        
        // Rows are built once here with placeholder distances. actualizeView later rewrites titles
        // and distances in place rather than rebuilding the rows.
        for( Store store : _stores )
        {
        	View storeView = LayoutInflater.from( _activity.getBaseContext() ).inflate(R.layout.store_list_item,  null );
    		TextView distanceText = (TextView) storeView.findViewById( R.id.storeItemDistance );
    		
    		//ADD VALUES
    		TextView titleText = (TextView) storeView.findViewById( R.id.storeItemTitle );
    		titleText.setText( store.getTitle() );
    		distanceText.setText( "-- km" );
    		
    		//FOR STORE THAT WILL BE CREATED ASSOCIATE CLICK LISTENER
    		storeView.setOnClickListener( _activity );
    		
    		//CREATE STORE VIEW WITH VALUES
    		_storeList.addView( storeView );
    	}
        
        //ADD CLICK LISTENER FOR SEARCH BUTTON
        _searchByTagsButton = ( Button )_activity.findViewById( R.id.searchButton );
        _searchByTagsButton.setOnClickListener( _activity );
        _searchByTagsInput = ( MultiAutoCompleteTextView) _activity.findViewById( R.id.searchStore );
        
        // Fills the rows from the model's current order, which may already carry distances from an
        // earlier sort.
        actualizeView();
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		_locManager = ( LocationManager ) _activity.getSystemService( Context.LOCATION_SERVICE );
		// The service is fetched here, before the search starts, so _locManager is set by the time
		// onPause removes updates.
		startGsmSearch();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Location updates stop while the screen is left; onResume requests them again.
		_locManager.removeUpdates( this );
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Only the screen on top is paused: the store detail may have covered this one.
		if( _locManager != null )
			_locManager.removeUpdates( this );
	}
    
	@Override
	public void onClick( View v )
	{
		if( v == _searchByTagsButton )
			searchPositionbyTags( _searchByTagsInput.getText().toString() );
		else
		{
			// The tapped view is found by identity among the rows, and its index is the store
			// position passed on, so row order must match _stores.
			for( int i = 0; i < _storeList.getChildCount(); ++i )
			{
				if( _storeList.getChildAt( i ) == v )
				{
					Intent intent = new Intent();
					// The whole list is sent so the detail screen can page to neighbouring stores;
					// that screen reads it back with getSerializableExtra.
					intent.putExtra( "stores" , _stores );
					intent.putExtra( "storePosition" , i );
					_activity.switchApp( "retailStore", intent );
				}
			}
		}
				
	}
	
	
	@Override
	public void onLocationChanged(Location location)
	{
		_currentLocation = location;
		// During a tag search, fixes are still stored but no longer reorder the list, so the
		// ordering from the chosen address is kept.
		if( _currentSearchType == GSM_SEARCH )
		{
			ApplicationFacade.getInstance().getStoresModel().arrangeFromDistanceClosest( _currentLocation );
	    	actualizeView();
	    	_loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onProviderDisabled(String provider)
	{
		// Disabled, enabled and status-change events also close the dialog, so it does not remain
		// on screen after such a change.
		_loadingDialog.dismiss();
	}
	
	@Override
	public void onProviderEnabled(String provider)
	{
		_loadingDialog.dismiss();
	}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
		_loadingDialog.dismiss();
	}
	
	private void searchPositionByProvider()
	{
		// Asks for a coarse, low-power fix without altitude or bearing, which lets less precise
		// providers qualify.
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		
		// Prefer an enabled provider, otherwise fall back to any matching provider
		String str_bestProvider = _locManager.getBestProvider(criteria, true);
		if( str_bestProvider == null )
			str_bestProvider = _locManager.getBestProvider(criteria, false);
		// With no provider at all, nothing is requested and the loading dialog stays up until the
		// user cancels it.
		if( str_bestProvider != null )
			_locManager.requestLocationUpdates( str_bestProvider, 0L, 0.0F, this ) ;
	}
	
	private void searchPositionbyTags( String str_destination )
	{
		// Set before the background task starts, so fixes arriving in the meantime do not override
		// the ordering by address.
		_currentSearchType = TAGS_SEARCH;
		SearchStoresByTagsTreat treat = new SearchStoresByTagsTreat( _activity, this );
		treat.execute( str_destination );
	}
	
	public void actualizeView()
	{
		// Reads the model's list again, since arrangeFromDistanceClosest may have reordered it
		// since the last read.
		_stores = ApplicationFacade.getInstance().getStoresModel().getStores();
		LinearLayout storeList = (LinearLayout) _activity.findViewById( R.id.storesLayout );
		if( storeList != null )
		{
			for( int i = 0; i < _storeList.getChildCount(); ++i )
	        {
				View storeView = _storeList.getChildAt( i );
				Store store = _stores.get( i );
	    		TextView distanceText = (TextView) storeView.findViewById( R.id.storeItemDistance );
	    		((TextView) storeView.findViewById( R.id.storeItemTitle )).setText( store.getTitle() );
	    		// Float.MAX_VALUE marks a store with no known distance. Otherwise "%3.1f" keeps
	    		// one decimal, so a toKm result of 12.34 shows as "12.3 km".
	    		if( !store.getDistanceFrom().equals( Float.MAX_VALUE ) )
	    			distanceText.setText( String.format( "%3.1f km", DistanceHelper.toKm( store.getDistanceFrom() ) ) );
	    		else
	    			distanceText.setText( "-- km" );
	        }
		}
	}

	private void startGsmSearch()
	{
		//START LOADING IN INTERFACE
		// A dialog of an earlier search that is still showing is closed first.
		if( _loadingDialog != null )
			_loadingDialog.dismiss();
		// Indeterminate and cancelable, so the user can close it if no fix arrives.
		_loadingDialog = ProgressDialog.show( _activity, "Merci de patienter", "Recherche des magasins les plus proches", true, true);
		_currentSearchType = GSM_SEARCH;
		searchPositionByProvider();
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean result = false;
	    switch (item.getItemId())
	    {
	        // The proximity item restarts a device-position search, which also ends the ordering
	        // by tag search.
	        case R.id.proximityStores:
	        	startGsmSearch();
	        	result = true;
	            break;
	        default:
	            result = super.onOptionsItemSelected(item);
	            break;
	    }

	    return result;
	}
}
