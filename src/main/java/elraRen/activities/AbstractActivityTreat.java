/*
 * Base AsyncTask that keeps the owning activity for subclasses to reach.
 */
package elraRen.activities;

import android.os.AsyncTask;

public abstract class AbstractActivityTreat<T1, T2, T3> extends AsyncTask<T1, T2, T3> {
	protected AbstractActivity _activity = null;
	
	public AbstractActivityTreat(AbstractActivity activity) {
		_activity = activity;
	}
}
