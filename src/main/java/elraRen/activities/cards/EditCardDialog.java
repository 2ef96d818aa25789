/*
 * Dialog that renames a card's pseudo. It fills an editable field with the current pseudo. Saving
 * non-empty text writes it into the given Card, persists the card model through ApplicationFacade,
 * and dismisses the dialog. Cancel only dismisses. The caller listens for dismissal to refresh its
 * display.
 */
package elraRen.activities.cards;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import elraRen.ApplicationFacade;
import elraRen.beans.Card;
import elraRen.elraRen.R;

public class EditCardDialog extends Dialog implements View.OnClickListener {
    
    // Carte associée
    private Card _card;
    
    // Vues
    private TextView _pseudoText;
    
    // Boutons
    private Button _saveEditCard;
    private Button _cancelEditCard;
    
    public EditCardDialog(Context context, Card card) {
        super(context);
        _card = card;
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.edit_card_dialog_view);
        
        _saveEditCard = (Button) this.findViewById(R.id.saveEditCard);
        _cancelEditCard = (Button) this.findViewById(R.id.cancelEditCard);
        _saveEditCard.setOnClickListener(this);
        _cancelEditCard.setOnClickListener(this);
        
        _pseudoText = (TextView) this.findViewById(R.id.editPseudoCard);
        
        _pseudoText.setText(_card.getPseudo());
    }

    @Override
    public void onClick(View arg) {
        
        // Opérations lors du click sur le bouton
        // validation de l'éditon du pseudo
        if(arg == _saveEditCard) {
            // Concatenating with "" turns the CharSequence into a String. The text is not trimmed,
            // so a pseudo of only spaces is accepted.
            String pseudoText = "" + _pseudoText.getText();
            if(!pseudoText.equals("")) {
                // Changes the Card object passed by the caller, which is why the caller sees the
                // new pseudo after dismissal.
                _card.setPseudo(pseudoText);
                ApplicationFacade.getInstance().getCardModel().saveToDevice(this.getContext());
                this.dismiss();
            }
            else {
                // The dialog stays open on empty input so the user can correct the pseudo.
                Toast.makeText(this.getContext(), "Le pseudo doit comporter au moins un caractère", Toast.LENGTH_SHORT).show();
            }
        }
        
        // Opérations lors du click sur le bouton
        // d'annulation de l'édition du pseudo
        else if(arg == _cancelEditCard) {
            this.dismiss();
        }
    }
}
