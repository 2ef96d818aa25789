/*
 * Shows the loading layout and starts a LoaderTreat task on creation, which fetches data in the
 * background and then opens the next screen.
 */
package elraRen.activities.load;

import android.os.Bundle;

import elraRen.activities.AbstractActivity;
import elraRen.elraRen.R;

public class LoadActivity extends AbstractActivity {

	private LoaderTreat _loader = null;
	
	public LoadActivity() {
		super("LoadActivity");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_view);
		_loader = new LoaderTreat(this);
		_loader.execute();
	}
	
}
