/*
 * Child screen of the presents activity listing articles, either of one category passed as a
 * serialized intent extra or of the whole catalog when none is given. Tapping a row builds the
 * list of categories to browse, locates the tapped article inside it and switches the parent to
 * the article detail screen with those positions.
 */
package elraRen.activities.presents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import elraRen.ApplicationFacade;
import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.beans.Article;
import elraRen.beans.Category;
import elraRen.elraRen.R;
import elraRen.helpers.LoggerHelper;
import elraRen.model.CatalogModel;

import java.util.ArrayList;
import java.util.List;

public class ArticleListSubActivity extends ChildActivity implements AdapterView.OnItemClickListener {

	private static final String LOGGER_TAG = "ArticleListSubActivity";

	/**
	 * Key by which the parent MasterActivity switches to this screen; PresentsActivity and
	 * CategoryListSubActivity use it.
	 */
	public static final String NAME = "articlesList2";
	
	/**
	 * Null means the whole catalog is shown; set in onCreate and read again in onItemClick.
	 */
	private Category category;
	
	private List<Article> articleList;
	private CatalogModel catalogModel;
	
	
	public ArticleListSubActivity(MasterActivity parentActivity) {
		super(parentActivity, NAME, LOGGER_TAG);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		// Resultat precedent
		category = (Category) getIntent().getSerializableExtra("category");
		if (category != null) {
			LoggerHelper.debug(LOGGER_TAG, "onCreate category:" + category.getLibelle());
		} else {
			LoggerHelper.debug(LOGGER_TAG, "onCreate all categories:");
		}
		
		// header
		_activity.setContentView(R.layout.presents_article_list_view);
		if (category == null) {
			LoggerHelper.debug(LOGGER_TAG, "app categories");
			_activity.setTitleOfInfobar("Tout voir", false);
		} else {
			LoggerHelper.debug(LOGGER_TAG, "app category: " + category.getLibelle());
			_activity.setTitleOfInfobar(category.getLibelle(), false);
		}		
		_activity.addBackButton();
		
		// liste des articles
		catalogModel = ApplicationFacade.getInstance().getCatalogModel();
		// The list held here must match the adapter's order, since onItemClick indexes it with the
		// clicked position.
		if (category == null) {
			articleList = catalogModel.getArticleList();
		} else {
			articleList = category.getArticles();
		}
		ListView listView = (ListView) _activity.findViewById(R.id.articleListView);
		listView.setAdapter(new PresentListAdapter(_activity, articleList));
		listView.setOnItemClickListener(this);
		
	}
	
	@Override
	public void onClick(View view) {
		LoggerHelper.debug(LOGGER_TAG, "onClick");
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		LoggerHelper.debug(LOGGER_TAG, "onItemClick");
		//On stock dans l'intent la liste complete et l'index de la categorie et de l'article
		Article article = articleList.get(position);
		
		ArrayList<Category> categories;
		
		// Whole catalog: pass every category so the detail screen can page across them; single
		// category: pass a one-element list.
		if (category == null) {
			categories = catalogModel.getCategories();
		} else {
			categories = new ArrayList<Category>(1);
			categories.add(category);
		}
		
		Intent intent = new Intent();
		intent.putExtra("categories", categories);
		// The tapped article's own category and its index there, as the merged list is sorted anew.
		int categoryPosition = 0;
		// Linear search; for example an article in the third category gives categoryPosition 2.
		// The loop relies on the article belonging to one of the categories.
		while (!categories.get(categoryPosition).getArticles().contains(article)) {
			categoryPosition++;
		}
		intent.putExtra("categoryPosition", categoryPosition);
		intent.putExtra("articlePosition", categories.get(categoryPosition).getArticles().indexOf(article));
		_activity.switchApp(PresentArticleRetailApp.NAME, intent);
	}

}
