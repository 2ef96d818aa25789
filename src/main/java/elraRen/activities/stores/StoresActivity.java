/*
 * Hosts the store screens as two child screens, the store list first and the store detail second.
 * It also inflates the stores options menu, whose proximity item each child handles in its own
 * onOptionsItemSelected.
 */
package elraRen.activities.stores;

import android.view.Menu;
import android.view.MenuInflater;

import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.elraRen.R;

import java.util.ArrayList;
import java.util.List;

public class StoresActivity extends MasterActivity
{
	public StoresActivity(){
		super( "StoresActivity" );
	}
	
	@Override
	protected List<ChildActivity> createChildActivityList()
	{
		// Capacity 2 matches the two children added below.
		List<ChildActivity> activities = new ArrayList<ChildActivity>( 2 );
		activities.add( new StoresMainApp( this ) );
		activities.add( new StoresRetailApp( this ) );
		return activities;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.stores_menu, menu);
	    // Returning true lets the inflated menu be displayed.
	    return true;
	}
}
