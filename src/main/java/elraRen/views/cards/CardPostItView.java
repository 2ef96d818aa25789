/*
 * Shows a card's points balance and euro balance, each with the date of that balance. Every
 * constructor inflates the same layout into this view and looks up its four text fields. setCard
 * stores the card and redraws, and onFinishInflate redraws again once XML inflation ends.
 * updateView writes nothing until both a card and the fields exist.
 */
package elraRen.views.cards;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import elraRen.Constants;
import elraRen.beans.Card;
import elraRen.elraRen.R;
import elraRen.views.ApplicationTextView;

public class CardPostItView extends RelativeLayout {

	// ATTRIBUTS
	private LayoutInflater layoutInflater;
	/**
	 * Null until setCard is called; while it is null, updateView leaves the fields as the layout
	 * defines them.
	 */
	private Card card;
	
	private ApplicationTextView soldePointsValue;
	private ApplicationTextView datePointsValue;
	
	private ApplicationTextView soldeEurosValue;
	private ApplicationTextView dateEurosValue;
	

	public CardPostItView(Context context) {
		super(context);
		init(context);
	}

	public CardPostItView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CardPostItView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// A card already set is rendered here.
		updateView();
	}

	/**
	 * Every constructor calls this right after super, so the fields are looked up before setCard
	 * or onFinishInflate can reach updateView.
	 */
	protected void init(Context context) {
		// initialisation attributs
		layoutInflater = LayoutInflater.from(context);

		// Rendu de la vue
		layoutInflater.inflate(R.layout.cards_card_postit_view, this, true);

		// initialisation des champs, present once the layout is inflated into this view, whether
		// it is built in code or from XML
		soldePointsValue = (ApplicationTextView) findViewById(R.id.cards_card_postit_view_solde_points_value);
		datePointsValue = (ApplicationTextView) findViewById(R.id.cards_card_postit_view_date_points_value);
		soldeEurosValue = (ApplicationTextView) findViewById(R.id.cards_card_postit_view_solde_euros_value);
		dateEurosValue = (ApplicationTextView) findViewById(R.id.cards_card_postit_view_date_euros_value);
	}

	// ----------
	// ACCESSEURS
	// ----------
	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
		updateView();
	}
	
	private void updateView() {
		// initialisation des champs
		if (card != null && soldePointsValue != null) {
			// The amount is bolded through HTML markup, so 120 points shows as "<b>120</b> pts".
			soldePointsValue.setTextHtml("<b>" + card.getNbPoint()+ "</b> pts");
			// Both dates use the shared display pattern from Constants.Cards, formatted by
			// Android's DateFormat.
			datePointsValue.setText(DateFormat.format(Constants.Cards.DATE_DISPLAY_FORMAT, card.getDateSoldePoints()));
			
			soldeEurosValue.setTextHtml("<b>" + card.getNbEuroCora() + "</b> \u20ac");
			dateEurosValue.setText(DateFormat.format(Constants.Cards.DATE_DISPLAY_FORMAT, card.getDateSoldeEurocora()));
		}
	}

	
}
