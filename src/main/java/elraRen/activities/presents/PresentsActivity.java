/*
 * Presents tab host: a MasterActivity that owns three child screens, category list, article list
 * and article detail, and adds an options menu whose all-presents item jumps straight to the full
 * article list.
 */
package elraRen.activities.presents;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.elraRen.R;
import elraRen.helpers.LoggerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implémente l'activité de liste des cadeaux
 */
public class PresentsActivity extends MasterActivity {

	/**
	 * Constructeur
	 */
	public PresentsActivity() {
		super("PresentsActivity");
	}
	
	@Override
	protected List<ChildActivity> createChildActivityList() {
		// The child screens reach one another by NAME through switchApp, so each one listed here
		// can be a target.
		List<ChildActivity> activities = new ArrayList<ChildActivity>(3);
		activities.add(new CategoryListSubActivity(this));
		activities.add(new ArticleListSubActivity(this));
		activities.add(new PresentArticleRetailApp(this));
		return activities;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		LoggerHelper.debug(loggerTag, "onCreateOptionsMenu");
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.presents_menu, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		LoggerHelper.debug(loggerTag, "onOptionsItemSelected");
		boolean handled;
		switch (item.getItemId()) {
			case R.id.allPresents:
				// Switches with an intent holding no category, which ArticleListSubActivity treats as
				// the whole catalog.
				switchApp(ArticleListSubActivity.NAME, new Intent());
				handled = true;
				break;
			default:
				// Other menu items fall through to the default handling.
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}	
	
}
