/*
 * Builds the gift catalog from an XML document and provides the article images. refresh downloads
 * the XML through the web service manager, using the cache id and lifetime from
 * Constants.Presents, and hands it to refreshFromXmlDocument. That method rebuilds the category
 * list and the printerLegal text, passes each cadeau element to handleCadeauTag, and then sorts
 * each category's articles. The image methods build a URL from an article's picture name: Picasso
 * loads thumbnails and full images into views or prefetches them, while getArticleImageBitmap goes
 * through the manager's bitmap cache and falls back to the bundled file_broken drawable.
 * getArticleList needs a catalog to have been loaded first, because it walks the category list
 * without checking it for null.
 */
package elraRen.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import elraRen.ApplicationFacade;
import elraRen.Constants;
import elraRen.beans.Article;
import elraRen.beans.Category;
import elraRen.elraRen.R;
import elraRen.helpers.LoggerHelper;
import elraRen.helpers.StringHelper;
import elraRen.images.picasso.RoundedCornersTransformation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class CatalogModel extends AbstractModel {
	
	private static final String LOGGER_TAG = "CatalogModel";
	private static final long serialVersionUID = 7L;

	/**
	 * Stays null until the first document is parsed. Each parse replaces this list with a new one
	 * instead of clearing it, so anyone holding the old list keeps its contents.
	 */
	private ArrayList<Category> _categories = null;
	/**
	 * Set from the root's printerLegal child; if a later document has none, the previous text is
	 * kept.
	 */
	private String _printerLegal = null;

	///////////////////
	// PUBLIC METHODES 
	///////////////////

	/**
	 * Charge les catégories et articles de catalogue Cora
	 */
	public boolean refresh(Context context) throws ClientProtocolException, IOException, JDOMException, Resources.NotFoundException, URISyntaxException {
		
		LoggerHelper.info(LOGGER_TAG, "Charge la liste des cadeaux au format XML depuis internet");

		// Charge le XML en appril internet
		Document xmlDocument = ApplicationFacade.getInstance().getWebserviceManager().downloadXmlDocument("http://catalogues.retailer.example/guide-cadeaux-en-cours/catalogue.xml", context, Constants.Presents.CACHE_XML_ID, Constants.Presents.CACHE_XML_DAYS_TO_LIVE);
		
		// A null document makes this return false and leaves the previous categories and
		// printerLegal untouched.
		return refreshFromXmlDocument(xmlDocument);
	}
	
	///////////////////////
	// PROTECTED METHODES
	///////////////////////

	private boolean refreshFromXmlDocument(Document xmlDocument) {
		// The result is false only for a null document; a document with no categories still
		// returns true, with an empty list.
		boolean refreshed = true;
		if (xmlDocument == null) {
			refreshed = false;
		} else {
			// On récupère la liste des catégories	
			Element root = xmlDocument.getRootElement();
			// Every root child other than printerLegal is treated as a category block, whatever
			// its tag name.
			List<Element> categoryElementList = root.getChildren();
			// The list is replaced before any child is parsed, so if parsing throws partway, for
			// example on a non-numeric valeur, the categories read so far remain.
			_categories = new ArrayList<Category>(categoryElementList.size());
			
			List<Article> articles;
			
			for (Element currentCategory : categoryElementList) {
				// Both are reset for each block, so a category that is still open never carries
				// over into the next block.
				articles = null;
				Category category = null;
				if ("printerLegal".equals(currentCategory.getName())) {
					_printerLegal = currentCategory.getText();
				} else {
					// Catégories : récupère la liste des enfants
					List<Element> childs = currentCategory.getChildren();
					// Pour chaque enfant
					for (Element currentCategoryElement : childs) {
						String tagName = currentCategoryElement.getName();
						// On a trouvé le nom de la catégorie
						if ("nomCategorie".equals(tagName)) {
							// On crée une nouvelle catégorie à partir de ce libellé
							if (category != null && articles != null) {
								category.setArticles(articles);
								_categories.add(category);
							}
							String categoryName = currentCategoryElement.getText();
							category = new Category(categoryName);
							// 70 is only an initial capacity; the list grows past it as needed.
							articles = new ArrayList<Article>(70);
							continue;
						}
						// Children other than nomCategorie and cadeau are ignored.
						if ("cadeau".equals(tagName)) {
							handleCadeauTag(currentCategoryElement, articles);
						}
					}
					// On ajoute l'objet Category à son Object parent
					if (category != null && articles != null) {
						category.setArticles(articles);
						_categories.add(category);
					}
				}
			}
			
			// Sorting happens only after the whole document has been read, so each category ends
			// up in Article's natural order, not in XML order.
			for (Category category : _categories) {
				sortArticleListByValue(category.getArticles());
			}
		}
		
		return refreshed;
	}

	/**
	 * Runs the same parsing as refresh but from a raw stream, and discards the boolean result.
	 */
	protected void refreshFromXml(InputStream is) throws JDOMException, IOException {
		SAXBuilder sxb = new SAXBuilder();
		Document xmlDocument = sxb.build(is);
		refreshFromXmlDocument(xmlDocument);
	}
	
	private void handleCadeauTag(Element currentCategoryElement, List<Article> articles) {
		List<Element> xmlPresentData = currentCategoryElement.getChildren();
		Iterator<Element> iPresentData = xmlPresentData.iterator();
		// Each titre starts a new Article, and later fields are applied to it, so titre must come
		// first. Only the article still open at the end is added, which means one per cadeau.
		Article article = null;
		while (iPresentData.hasNext()) {
			Element currentPresentDataElement = iPresentData.next();
			String tagName = currentPresentDataElement.getName();
			if (tagName.equals("titre")) {
				article = new Article(currentPresentDataElement.getText());
				continue;
			}
			if (tagName.equals("description")) {
				article.setDescription(currentPresentDataElement.getText());
				continue;
			}
			if (tagName.equals("valeur")) {
				// valeur must be a base-10 integer; anything else throws NumberFormatException and
				// ends the whole parse.
				article.setValue(Integer.parseInt(currentPresentDataElement.getText()));
				continue;
			}
			if (tagName.equals("urlImage")) {
				article.setPicture(currentPresentDataElement.getText());
				continue;
			}
			if (tagName.equals("information")) {
				article.setInformation(currentPresentDataElement.getText());
			}
		}
		// On ajoute l'article à la liste des catégories
		if (article != null) {
			articles.add(article);				
		}				
	}

	//////////////
	// TO STRING
	//////////////
	
	@Override
	public String toString() {
		return "CatalogModel [ _categories=" + _categories + "]";
	}
	
	///////////////////
	// GETTER / SETTER
	///////////////////
	
	public ArrayList<Category> getCategories() {
		return _categories;
	}
	
	public String getPrinterLegal() {
		return _printerLegal;
	}

	public void setCategories(ArrayList<Category> categories) {
		this._categories = categories;
	}

	/////////////////////
	// ARTICLES - IMAGE
	/////////////////////
	
	protected Drawable getArticleImageDrawable(Context context, Article article) {
		// The helper returns either the asset or the bundled fallback stream. That stream is
		// closed after decoding, whether or not decoding succeeded.
		InputStream inputStream = getArticleImageInputStreamFromResource(context, article);
		try {
			return Drawable.createFromStream(inputStream, null);
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				// the drawable is already decoded
			}
		}
	}
	
	protected InputStream getArticleImageInputStreamFromResource(Context context, Article article) {
		InputStream inputStream = null;
		try {
			// Opens the asset named by the article's picture under catalog/, so picture a.jpg
			// opens catalog/a.jpg. A null article, an empty picture or a missing asset all fall
			// back to the bundled file_broken image.
			if (article != null && !StringHelper.isEmpty(article.getPicture())) {
				if (LoggerHelper.isDebugEnabled()) LoggerHelper.debug(LOGGER_TAG, "getArticleImageInputStreamFromResource : " + article.getPicture());
				inputStream = context.getAssets().open("catalog/" + article.getPicture());
			}
		} catch (IOException e) {
			inputStream = null ;
		}
		if (inputStream == null) {
			inputStream = getArticleDefaultImageInputStream(context);
		}
		return inputStream;
	}
	
	private InputStream getArticleDefaultImageInputStream(Context context) {
		return context.getResources().openRawResource(R.drawable.file_broken);
	}

	private Bitmap getArticleDefaultImageBitmap(Context context) {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.file_broken);
	}
		
	/**
	 * Tries the web service manager's cached download first and uses the bundled file_broken
	 * bitmap when that download yields null.
	 */
	public Bitmap getArticleImageBitmap(Context context, Article article) {

		Bitmap imageBitmap = getArticleImageBitmapFromInternet(context, article);
		
		if (imageBitmap == null) {
			imageBitmap = getArticleDefaultImageBitmap(context);
		}
		
		return imageBitmap;
	}
	
	private Bitmap getArticleImageBitmapFromInternet(Context context, Article article) {
		String articleImageUrl = getArticleImageUrl(article);
		// The picture name also serves as the cache id, so articles that share a picture share one
		// cached bitmap.
		String cacheId = getArticleImageCacheId(article);
		return ApplicationFacade.getInstance().getWebserviceManager().downloadBitmap(articleImageUrl, context, cacheId, Constants.Presents.CACHE_IMAGE_DAYS_TO_LIVE);
	}

	private String getArticleImageCacheId(Article article) {
		String cacheId = null;
		if (article != null && !StringHelper.isEmpty(article.getPicture())) {
			cacheId = article.getPicture();
		}
		return cacheId;
	}
	
	public String getArticleImageUrl(Article article) {
		String imageUrl = null;
		if (article != null && !StringHelper.isEmpty(article.getPicture())) {
			// The picture name is appended to the catalog's 320x320 image folder; an article with
			// no picture gives a null URL.
			imageUrl = String.format("http://catalogues.retailer.example/guide-cadeaux-en-cours/320x320/%s", article.getPicture());
		}
		return imageUrl;
	}

	public void loadArticleThumbnail(ImageView imageView, Article article, Context context) {
		if (LoggerHelper.isDebugEnabled()) LoggerHelper.debug(LOGGER_TAG, "loadArticleThumbnail : " + article.getPictureString());
		String url = getArticleImageUrl(article);
		try {
			getArticleThumbnailPicassoRequestCreator(context, url).placeholder(R.drawable.present_thumnail_empty).noFade().into(imageView);
		} catch (Throwable e) {
			LoggerHelper.error(LOGGER_TAG, "loadArticleThumbnail Picasso.with(context).load(url).into(imageView)", e);
		}
		
	}
	
	private RequestCreator getArticleThumbnailPicassoRequestCreator(Context context, String url) {
		// Thumbnails are resized to 70x70 and rounded with RoundedCornersTransformation(4, 4).
		// Display and preloading both build their requests here, so the two requests match.
		return Picasso.with(context).load(url).resize(70,70).transform(new RoundedCornersTransformation(4, 4));
	}	
	
	public void loadArticleImage(ImageView imageView, Article article, Context context) {
		if (LoggerHelper.isDebugEnabled()) LoggerHelper.debug(LOGGER_TAG, "loadArticleImage : " + article.getPictureString());
		String url = getArticleImageUrl(article);
		try {
			// The full image is loaded at the size the server sends, with no resize or
			// transformation, unlike the thumbnail.
			Picasso.with(context).load(url).noFade().into(imageView);
		} catch (Throwable e) {
			LoggerHelper.error(LOGGER_TAG, "loadArticleImage Picasso.with(context).load(url).into(imageView)", e);
		}
	}
	
	public void preloadCategoriesImages(Context context) {
		// Does nothing when no catalog has been loaded.
		if (_categories != null) {
			for (Category category : _categories) {
				// We preload the image of the first article
				Article firstArticle = getCategoryFirstArticle(category);
				// Only the first article of each category is prefetched; this is the article that
				// preloadCategoryImages skips by default.
				preloadArticleImage(context, firstArticle);
			}
		}
	}

	public void preloadCategoryImages(Context context, Category category) {
		preloadCategoryImages(context, category, true);
	}

	/**
	 * With skipFirst, exactly one article is dropped, the first in list order; pass false to
	 * prefetch every article.
	 */
	public void preloadCategoryImages(Context context, Category category, boolean skipFirst) {
		if (LoggerHelper.isDebugEnabled()) LoggerHelper.debug(LOGGER_TAG, "preloadCategoryImages (category: " + category.getLibelle() + ")");
		boolean firstSkipped = false;
		for (Article article : category.getArticles()) {
			// We skip the first article because it has already been downloaded
			if (skipFirst && !firstSkipped) {
				firstSkipped = true;
				continue;
			}
			preloadArticleImage(context, article);
		}
	}
	
	private void preloadArticleImage(Context context, Article article) {
		if (LoggerHelper.isDebugEnabled()) LoggerHelper.debug(LOGGER_TAG, "preloadArticleImage : " + article.getPictureString());
		String imageUrl = getArticleImageUrl(article);
		// fetch downloads without a target, so the later thumbnail request with the same size and
		// transformation can be served from Picasso's cache.
		getArticleThumbnailPicassoRequestCreator(context, imageUrl).fetch();
	}
	
	/**
	 * Stores the image through the web service manager under the same URL and cache id that
	 * getArticleImageBitmap uses, and returns nothing.
	 */
	private void downloadArticleImageFromInternet(Context context, Article article) {
		String articleImageUrl = getArticleImageUrl(article);
		String cacheId = getArticleImageCacheId(article);
		ApplicationFacade.getInstance().getWebserviceManager().download(articleImageUrl, context, cacheId, Constants.Presents.CACHE_IMAGE_DAYS_TO_LIVE);
	}
	
	/**
	 * Returns null when the category's article list is null or empty.
	 */
	public Article getCategoryFirstArticle(Category category) {
		Article article = null;
		List<Article> articleList = category.getArticles();
		if (articleList != null && articleList.size() > 0) {
			article = articleList.get(0);
		}
		return article;
	}
	
	
	//////////////////////////////
	// Articles - Sorting & Utils 
	//////////////////////////////
	
	public List<Article> getArticleList() {
        // Merges every category into one new list (250 is only an initial capacity) and sorts it,
        // so the order runs across all categories instead of category by category.
        List<Article> articleList = new ArrayList<Article>(250);
        for (Category category : getCategories()) {
            articleList.addAll(category.getArticles());
        }
        sortArticleListByValue(articleList);
		return articleList;
	}
	
	private void sortArticleListByValue(List<Article> articleList) {
        // Sorts in place with Article's compareTo. The sort is stable, so articles that compare as
        // equal keep their earlier order.
        Collections.sort(articleList);
	}
}
