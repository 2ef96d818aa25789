/*
 * List adapter showing one row per category with its label and a thumbnail taken from the
 * category's first article, loaded through the shared CatalogModel. Rows reuse recycled views and
 * keep their child views in a holder attached as the view tag.
 */
package elraRen.activities.presents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import elraRen.ApplicationFacade;
import elraRen.beans.Article;
import elraRen.beans.Category;
import elraRen.elraRen.R;
import elraRen.model.CatalogModel;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

	private final Context context;
	
	private final List<Category> categoryList;
	
	private final LayoutInflater layoutInflater;
	
	private final CatalogModel catalogModel;
	
	public CategoryListAdapter(final Context context, final List<Category> categoryList) {
		this.context = context;
		this.categoryList = categoryList;
		this.layoutInflater = LayoutInflater.from(context);
		this.catalogModel = ApplicationFacade.getInstance().getCatalogModel();
	}

	@Override
	public int getCount() {
		// A null list is shown as empty rather than failing.
		return (this.categoryList != null) ? this.categoryList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.categoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they carry no identity across list changes.
		return position;
	}
    
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		PresentViewHolder holder;
		// A new row is inflated only when no recycled view is offered; the holder saved as tag
		// spares findViewById calls on reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.presents_category_list_view_row_alt, null);
			holder = new PresentViewHolder();
			holder.articleLabelTextView = (TextView) convertView.findViewById(R.id.itemPresentText);
			holder.imageView = (ImageView) convertView.findViewById(R.id.itemPresentIcon);
			convertView.setTag(holder);
		} else {
			holder = (PresentViewHolder) convertView.getTag();
		}
		// Recuperation des donnees
		Category category = this.categoryList.get(position);
		// Etiquette de la categorie
		holder.articleLabelTextView.setText(category.getLibelle());
		// Lancement du chargement de l'image dans la vue
		if (holder.imageView != null) {
			// Runs only when the row layout has an image view; the thumbnail shown is that of the
			// category's first article.
			Article firstArticle = catalogModel.getCategoryFirstArticle(category);
			catalogModel.loadArticleThumbnail(holder.imageView, firstArticle, context);
		}
		return convertView;
	}
	
	/**
	 * ViewHOlder de la ligne
	 */
	static class PresentViewHolder {
		TextView articleLabelTextView;
		ImageView imageView;
	}
	
}
