/*
 * List adapter showing one row per article with its label, its value with a pts suffix and a
 * thumbnail loaded through the shared CatalogModel; rows recycle views and cache child views in a
 * holder stored as the view tag.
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
import elraRen.elraRen.R;
import elraRen.model.CatalogModel;

import java.util.List;

public class PresentListAdapter extends BaseAdapter {
	
	private final Context context;
	
	private final List<Article> articleList;
	
	private final LayoutInflater layoutInflater;
	
	private final CatalogModel catalogModel;
	
	public PresentListAdapter(final Context context, final List<Article> articleList) {
		this.context = context;
		this.articleList = articleList;
		this.layoutInflater = LayoutInflater.from(context);
		this.catalogModel = ApplicationFacade.getInstance().getCatalogModel();
	}

	@Override
	public int getCount() {
		// Expects a non-null list; ArticleListSubActivity passes either the catalog list or a
		// category's articles.
		return this.articleList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.articleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, with no identity across list changes.
		return position;
	}
    
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		PresentViewHolder holder;
		// Inflate and look up child views only for a fresh row; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.presents_article_list_view_row_alt, null);
			holder = new PresentViewHolder();
			holder.articleLabelTextView = (TextView) convertView.findViewById(R.id.itemPresentText);
			holder.articleValueTextView = (TextView) convertView.findViewById(R.id.itemPresentPoint);
			holder.imageView = (ImageView) convertView.findViewById(R.id.itemPresentIcon);
			convertView.setTag(holder);
		} else {
			holder = (PresentViewHolder) convertView.getTag();
		}
		// Recuperation des donnees
		Article article = this.articleList.get(position);
		// Etiquette de l'article
		holder.articleLabelTextView.setText(article.getLibelle());
		// The value is shown as a number followed by pts, so 250 becomes 250 pts.
		holder.articleValueTextView.setText(article.getValue()+" pts");
		// Lancement du chargement de l'image dans la vue
		if (holder.imageView != null) {
			// Skipped when the row layout lacks an image view.
			catalogModel.loadArticleThumbnail(holder.imageView, article, context);
		}
		return convertView;
	}
	
	/**
	 * ViewHOlder de la ligne
	 */
	static class PresentViewHolder {
		TextView articleLabelTextView;
		TextView articleValueTextView;
		ImageView imageView;
	}
	
}
