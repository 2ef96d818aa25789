/*
 * Shows one store at a time from the list handed over by the store list screen. Previous and next
 * buttons page through the list, and two more buttons phone the store or start navigation to its
 * coordinates. onCreate reads the list and starting index from the intent, binds the views and
 * draws the first store. Each click then either moves the index or starts an external activity for
 * _currentStore.
 */
package elraRen.activities.stores;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.beans.Store;
import elraRen.elraRen.R;
import elraRen.helpers.DistanceHelper;

import java.util.ArrayList;

public class StoresRetailApp extends ChildActivity
{
	
	//CONSTANTS
	private static final String LOGGER_TAG = "StoresRetailApp";
	/**
	 * Name the list screen uses in switchApp to open this child.
	 */
	public static final String NAME = "retailStore";
	
	//ATTRIBUTES
	private TextView _storeTitle = null;
	private TextView _storeDistance = null;
	private TextView _storeDescription = null;
	private ArrayList<Store> _stores = null;
	private Store _currentStore = null;
	/**
	 * Index into _stores of the store on screen; the buttons at either end are hidden, which keeps
	 * paging between 0 and size-1.
	 */
	private Integer _pos = null;
	private Button _storeNext = null;
	private Button _storePrev = null;
	private Button _callStore = null;
	private Button _goToStore = null;
	
	public StoresRetailApp( MasterActivity parentActivity )
	{
		super( parentActivity, NAME, "StoresRetailApp" );
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Unchecked cast of the list sent by the list screen; if none was sent, it stays null and
		// setRetailStoreView draws nothing.
		_stores = (ArrayList<Store>) getIntent().getSerializableExtra("stores");
		// Defaults to the first store when no position is given.
		_pos = getIntent().getIntExtra("storePosition", 0);
		_activity.setContentView(R.layout.retail_store_view);
		_activity.setTitleOfInfobar("Magasins", true);
		_activity.addBackButton();
		_storeTitle = (TextView) _activity.findViewById( R.id.storeRetailTitle );
		_storeDistance = (TextView) _activity.findViewById( R.id.storeRetailDist );
		_storeDescription = (TextView) _activity.findViewById( R.id.storeDescription );
		_storeNext = (Button) _activity.findViewById( R.id.storeNext );
		_storeNext.setOnClickListener( _activity );
		_storePrev = (Button) _activity.findViewById( R.id.storePrev );
		_storePrev.setOnClickListener( _activity );
		_callStore = (Button) _activity.findViewById( R.id.callStore );
		_callStore.setOnClickListener( _activity );
		_goToStore = (Button) _activity.findViewById( R.id.goToStore );
		_goToStore.setOnClickListener( _activity );
		setRetailStoreView();
	}
	
	
	@Override
	public void onClick(View v)
	{
		if( v == _storeNext )
		{
			// The next button is hidden on the last store, so this increment stays within the
			// list.
			++_pos;
			setRetailStoreView();
		}
		else if( v == _storePrev )
		{
			--_pos;
			setRetailStoreView();
		}
		else if( v == _callStore )
		{
			// ACTION_CALL places the call directly rather than opening the dialer with the number,
			// which requires the phone call permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + _currentStore.getPhone() ));
			_activity.startActivity( intent);
		}
		else if( v == _goToStore )
		{
			try
			{
				// The google.navigation URI asks a navigation app for a route to the store's
				// latitude and longitude. When no app handles it, the toast below is shown
				// instead.
				Intent intent = new Intent(Intent.ACTION_VIEW,
				        Uri.parse( "google.navigation:q="+_currentStore.getLatitude()+","+_currentStore.getLongitude() ) );
				_activity.startActivity(intent);
			}
			catch( ActivityNotFoundException e )
			{
				Toast.makeText( _activity.getApplicationContext(), "Google navigation n'est pas install\u00e9 sur votre t\u00e9l\u00e9phone", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void setRetailStoreView()
	{
		if( _stores != null && _pos != null )
		{
			// _currentStore is refreshed here, so the call and navigation buttons act on the store
			// on screen.
			_currentStore = _stores.get(_pos);
			_storeTitle.setText( _currentStore.getTitle() );
			// The same Float.MAX_VALUE sentinel means no known distance; a known one shows without
			// a unit, for example "12.3".
			if( !_currentStore.getDistanceFrom().equals( Float.MAX_VALUE ) )
				_storeDistance.setText( String.format( "%3.1f", DistanceHelper.toKm( _currentStore.getDistanceFrom() ) ) );
			else
				_storeDistance.setText( "--" );
			_storeDescription.setText( _currentStore.getDescription() );
			// Prev is hidden at index 0 and next at the last index, so a one-store list hides
			// both.
			if( _pos == 0 )
				_storePrev.setVisibility( View.INVISIBLE );
			else
				_storePrev.setVisibility( View.VISIBLE );
			if( _pos == _stores.size()-1 )
				_storeNext.setVisibility( View.INVISIBLE );
			else
				_storeNext.setVisibility( View.VISIBLE );
			// animation permettant de faire apparaitre la description progressivement
			Animation a = AnimationUtils.loadAnimation( _activity, R.anim.appear );
			_storeDescription.startAnimation( a );
		}
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean result = false;
	    switch (item.getItemId())
	    {
	        case R.id.proximityStores:
	        	// Here the proximity item returns to the list screen instead of searching on this
	        	// one.
	        	_activity.backApp();
	        	result = true;
	            break;
	        default:
	            result = super.onOptionsItemSelected(item);
	            break;
	    }

	    return result;
	}
}
