/*
 * Entry screen of the presents activity: shows the category list with a title and an info button,
 * opens the legal notice dialog from the info button, and on a row tap passes the chosen category
 * to the article list screen.
 */
package elraRen.activities.presents;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import elraRen.ApplicationFacade;
import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.beans.Category;
import elraRen.elraRen.R;
import elraRen.helpers.LoggerHelper;
import elraRen.model.CatalogModel;

import java.util.List;

public class CategoryListSubActivity extends ChildActivity implements AdapterView.OnItemClickListener {

	private static final String LOGGER_TAG = "CategoryListSubActivity";

	/**
	 * Name under which the parent MasterActivity knows this screen.
	 */
	public static final String NAME = "main";
	
	private List<Category> categoryList;
	private CatalogModel catalogModel;
	
	public CategoryListSubActivity(MasterActivity parentActivity) {
		super(parentActivity, NAME, LOGGER_TAG);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// header
		_activity.setContentView(R.layout.presents_category_list_view);
		_activity.setTitleOfInfobar("Cadeaux", true);
		_activity.addInfoButton();
		// liste des categories
		catalogModel = ApplicationFacade.getInstance().getCatalogModel();
		// Kept in a field because onItemClick maps the clicked position back to a category through
		// the same list.
		categoryList = catalogModel.getCategories();
		ListView listView = (ListView) _activity.findViewById(R.id.presentCategoryListView);
		listView.setAdapter(new CategoryListAdapter(_activity, categoryList));
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View clickedView) {
		LoggerHelper.debug(LOGGER_TAG, "onClick");
		// The view is compared with the parent's info button; other clicks do nothing here.
		if (clickedView == _activity.getInfoButton()) {
			String printerLegal = catalogModel.getPrinterLegal();
			new AlertDialog.Builder(_activity).setIcon(R.drawable.info)
			.setTitle("Information").setMessage(printerLegal)
			.setPositiveButton("Fermer", null).show();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		LoggerHelper.debug(LOGGER_TAG, "onItemClick");
		// Recuperation de la categorie
		Category category = categoryList.get(position);
		Intent intent = new Intent();
		// The category travels as a serializable extra, which ArticleListSubActivity reads back
		// under the same key.
		intent.putExtra("category", category);
		_activity.switchApp(ArticleListSubActivity.NAME, intent);
	}

}
