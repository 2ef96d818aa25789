/*
 * Article detail screen that pages through articles across a list of categories. The category list
 * and the starting category and article positions come from the intent built by
 * ArticleListSubActivity; _posCat and _posArt then move with the previous and next buttons, and
 * setArticleView redraws the title, text, points, image and button visibility from them after each
 * click.
 */
package elraRen.activities.presents;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import elraRen.ApplicationFacade;
import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.beans.Article;
import elraRen.beans.Category;
import elraRen.elraRen.R;
import elraRen.model.CatalogModel;

import java.util.ArrayList;

public class PresentArticleRetailApp extends ChildActivity {
	
	public static final String NAME="retailArticle";
	
	private ImageView _articleRetailpicture;
    private TextView _articleRetailTitle;
    private TextView _articleRetailNbPoints;
    private TextView _articleRetailInformation;
    
    private Button _prev;
    private Button _next;
    private Button _info;
    
    /**
     * Index of the current article within the current category; together with _posCat it selects
     * the displayed article.
     */
    private Integer _posArt = 0;
    private Integer _posCat = 0;
	private ArrayList<Category> _categories;
	private Article _currentArticle = null;
	
	public PresentArticleRetailApp(MasterActivity parentActivity) {
		super(parentActivity, NAME, "PresentArticleRetailApp");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Unchecked cast of the serialized list; both positions default to 0 when absent.
		_categories =  (ArrayList<Category>) getIntent().getSerializableExtra("categories");
		_posCat =  getIntent().getIntExtra("categoryPosition", 0);
		_posArt =  getIntent().getIntExtra("articlePosition", 0);

		_activity.setContentView(R.layout.present_retail_article);
		_activity.addBackButton();
		

		_articleRetailpicture =(ImageView)_activity.findViewById(R.id.articleRetailPicture);
		_articleRetailTitle = (TextView)_activity.findViewById(R.id.articleRetailTitle);
		_articleRetailNbPoints = (TextView)_activity.findViewById(R.id.articleRetailPoint);
		_articleRetailInformation = (TextView)_activity.findViewById(R.id.articleInformation);

		_prev = (Button)_activity.findViewById(R.id.articlePrev);
		_next = (Button)_activity.findViewById(R.id.articleNext);
		_info = (Button)_activity.findViewById(R.id.articleInfo);
		_prev.setOnClickListener(_activity);
		_next.setOnClickListener(_activity);
		_info.setOnClickListener(_activity);
		
		setArticleView();
	} 
	
	@Override
	public void onClick(View arg) {
		if(_prev == arg) {
			prevArticle();
		} else if(_next == arg) {
			nextArticle();
		} else if(_info == arg) {
			new AlertDialog.Builder(_activity).setIcon(R.drawable.info_kdo)
				.setTitle("Description").setMessage(_currentArticle.getDescription())
				.setPositiveButton("Fermer", null).show();
		}
		// Redraws after every click, including the info dialog, which leaves the positions
		// unchanged.
		setArticleView();
	}

	private void nextArticle() {
		// At the last article of a category, moves to the first article of the next one; for
		// example with 3 articles, _posArt 2 goes to the next category, article 0.
		if(_posArt +1 >= _categories.get(_posCat).getArticles().size()) {
			_posCat++;
			_posArt = 0;
		} else {
			_posArt++;
		}
	}

	private void prevArticle() {
		// At the first article of a category, moves to the last article of the previous one, for
		// example _posArt 3 when that one holds 4 articles.
		if(_posArt-1 < 0) {
			_posCat--;
			_posArt = _categories.get(_posCat).getArticles().size()-1;
		} else {
			_posArt--;
		}
	}
    
    public void setArticleView() {
    	_activity.setTitleOfInfobar(_categories.get(_posCat).getLibelle(), false);
    	_currentArticle = _categories.get(_posCat).getArticles().get(_posArt);
		_articleRetailTitle.setText(_currentArticle.getLibelle());
		_articleRetailNbPoints.setText(""+_currentArticle.getValue());
		_articleRetailInformation.setText(_currentArticle.getInformation() != null ? _currentArticle.getInformation() : "");

		// Previous is hidden only at the first article of the first category, next only at the
		// last article of the last category, so the buttons stay within the list.
		if(_posArt <= 0 && _posCat == 0) {
			_prev.setVisibility(View.INVISIBLE);
		} else {
			_prev.setVisibility(View.VISIBLE);
		}
		if(_posArt >= _categories.get(_posCat).getArticles().size()-1 && _posCat == _categories.size()-1) {
			_next.setVisibility(View.INVISIBLE);
		} else {
			_next.setVisibility(View.VISIBLE);
		}

		CatalogModel catalogModel = ApplicationFacade.getInstance()
				.getCatalogModel();
		catalogModel.loadArticleImage(_articleRetailpicture, _currentArticle, _activity);
	}
	
	/**
	 * A drag to the left calls prevArticle only when distanceY exceeds 20; a drag to the right
	 * calls nextArticle; the view is not redrawn here.
	 */
	public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if(e1.getX() > e2.getX()) {
			if(distanceY > 20) prevArticle();			
		} else if(e1.getX() < e2.getX()) {
			nextArticle();
		}
	}
	
}
