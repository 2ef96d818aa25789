/*
 * Shows one card's name, number and pseudo next to a post-it view, and lets the user delete the
 * card or rename its pseudo. onCreate reads the Card from the "card" intent extra, the key
 * CardsMainApp uses when it switches to NAME. Delete asks for confirmation, removes the card from
 * the shared model, saves the model to the device and returns to the previous screen. Clicking the
 * pseudo opens EditCardDialog. When that dialog is dismissed, the pseudo text and the infobar
 * title are reloaded from the card.
 */
package elraRen.activities.cards;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import elraRen.ApplicationFacade;
import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.beans.Card;
import elraRen.elraRen.R;
import elraRen.model.CardsModel;
import elraRen.views.cards.CardPostItView;

import java.util.List;

/**
 * Activité permettant d'afficher le détail du solde d'une carte.
 */
public class CardsRetail extends ChildActivity {
    
    // Constantes
    private static final String LOGGER_TAG = "CardsRetail";
    /**
     * Public so other screens can switch here with the same key this screen registers in its
     * constructor.
     */
    public static final String NAME = "retailCard";
    
    // Carte représentée par la vue actuelle
    private Card _card;
    
    // Texte cliquable permettant d'éditer le pseudo de la carte
    private TextView _pseudoText;
    
	public CardsRetail(MasterActivity activity) {
	    super(activity, NAME, "CardsRetail");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Réccupère la carte à afficher
	    _card = (Card) getIntent().getSerializableExtra("card");
	    
	    // Affiche la vue
        _activity.setContentView(R.layout.cards_card_balance_view);
        
        // Informations de la carte
        TextView nameText = (TextView) _activity.findViewById(R.id.name);
        TextView numText = (TextView) _activity.findViewById(R.id.num);
        _pseudoText = (TextView) _activity.findViewById(R.id.pseudo);
        // The activity is the listener, and onClick tells this text apart from the delete button
        // by identity.
        _pseudoText.setOnClickListener(_activity);
        
        CardPostItView cardPostItView = (CardPostItView) _activity.findViewById(R.id.cards_retail_card_view_card_postit_view);
        
        Typeface font = ApplicationFacade.getInstance().getFontManager().getFontByFilename(_activity, "segoeuib.ttf");
        // When the font cannot be loaded, the views keep their default typeface.
        if(font != null) {
            nameText.setTypeface(font);
            numText.setTypeface(font);
            _pseudoText.setTypeface(font);
        }
        
        
        nameText.setText(_card.getName());
        numText.setText(_card.getNum());
        _pseudoText.setText(_card.getPseudo());
        
        cardPostItView.setCard(_card);
        
    	_activity.addBackButton();
    	_activity.addDeleteButton();
    	_activity.setTitleOfInfobar(_card.getPseudo(), false);
	}
	
	public void onClick(View arg) {
	    
	    if(_activity.getDeleteButton() == arg) {
	        // Boite de dialogue demandant à l'utilisateur de confirmer
	        // la suppression de la carte
	        new AlertDialog.Builder(_activity)
            .setIcon(R.drawable.delete)
            .setTitle("Suppression")
            .setMessage("Voulez vous vraiment supprimer cette carte ?")
            .setPositiveButton("Oui", new DialogInterface.OnClickListener(){      
                @Override
                public void onClick(DialogInterface dialog, int which) {   
                    // The card is removed and saved before backApp, so the previous screen is
                    // rebuilt from the updated list.
                    doRemoveCard();
                    _activity.backApp();
                }       
            })
            .setNegativeButton("Non", null)
            .show();
	    }
	    
	    else if(_pseudoText == arg) {
            // Dialogue d'édition de la carte
            EditCardDialog dialog = new EditCardDialog(_pseudoText.getContext(), _card);
            dialog.setTitle("Modifier le pseudo de votre carte");
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // EditCardDialog writes the new pseudo into this same Card, so reading it here
                    // shows the edit. After a cancel it shows the old value.
                    _pseudoText.setText(_card.getPseudo());
                    _activity.setTitleOfInfobar(_card.getPseudo(), false);
                }
            });
            dialog.show();
        }
	}
	
	private void doRemoveCard() {
	    CardsModel cardsModel = ApplicationFacade.getInstance().getCardModel();
        List<Card> cards = cardsModel.getCards();
        // List.remove(Object) matches by equals. If no element matches, the list stays unchanged
        // and is still saved.
        cards.remove(_card);
        
        // The list is handed back to the model before saving, so saveToDevice writes it without
        // the removed card.
        cardsModel.setCards(cards);
        cardsModel.saveToDevice(_activity.getApplicationContext());
	}
}
