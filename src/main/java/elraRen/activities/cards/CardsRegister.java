package elraRen.activities.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.elraRen.R;

/**
 * Cette activité permet d'ajouter une carte à la liste
 * des cartes que l'utilisateur utilise.
 */
public class CardsRegister extends ChildActivity {
	
	// Boutons
	private Button _validate;
	
	/**
	 * Constructeur par défaut.
	 * @param activity
	 */
	public CardsRegister(MasterActivity activity) {
	    // "register" is the name CardsMainApp uses to open this screen.
	    super(activity, "register", "CardsRegister");
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

        // Mise en place du layer
    	_activity.setContentView(R.layout.cards_register_view);
    	_activity.addBackButton();
    	_activity.setTitleOfInfobar("Nouvelle carte", true);
        
        // Le bouton d'enregistrement
        _validate = (Button) _activity.findViewById(R.id.validateButton);
        // The host activity receives the click and forwards it to onClick, which filters by
        // reference.
        _validate.setOnClickListener(_activity);
	}

	@Override
    public void onClick(View arg) {

        // Opérations lors du click sur le bouton
        // d'enregistrement de la carte
        if (_validate == arg) {
            // A new task is created for every click on the validate button.
            CardsRegisterTreat treat = new CardsRegisterTreat(_activity);
            EditText nameInput = (EditText) _activity.findViewById(R.id.nameInput);
            EditText numInput = (EditText) _activity.findViewById(R.id.numInput);
            EditText pseudoInput = (EditText) _activity.findViewById(R.id.pseudoInput);
            // The order matters: name, number, pseudo. CardsRegisterTreat reads them by position
            // and ignores any call without exactly three values.
            treat.execute(
                new String[] {
                    getInputText(nameInput),
                    getInputText(numInput),
                    getInputText(pseudoInput)
                }
            );
        }
    }
	
	/**
	 * Retourne le contenu du {@link EditText} passé en paramètre.
	 * Les espaces en début de chaîne et en fin de chaîne seront
	 * effacés.
	 * @param input
	 * @return la chaîne sans espaces superflus
	 */
	private static String getInputText(EditText input) {
	    // Trimming makes whitespace-only input count as empty in the form check done in
	    // CardsRegisterTreat.
	    return input.getText().toString().trim();
	}
}
