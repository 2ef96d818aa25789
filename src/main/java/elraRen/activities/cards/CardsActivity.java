/*
 * Hosts the card screens as child activities of one MasterActivity and adds an options menu with a
 * refresh action and a lost-card shortcut. createChildActivityList registers the four screens, and
 * switchApp later selects one by the name that screen passes to its constructor. Refresh reads the
 * shared card model from the ApplicationFacade singleton and calls the web service only when at
 * least one card is stored. It then reports the outcome in a short Toast.
 */
package elraRen.activities.cards;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import elraRen.ApplicationFacade;
import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.elraRen.R;
import elraRen.exception.CardException;
import elraRen.model.CardsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Activité permettant de gérer l'affichage des cartes
 * mémorisées.
 */
public class CardsActivity extends MasterActivity {

	// Constantes
	private static final String LOGGER_TAG = "CardsActivity";
	
	/**
	 * Constructeur par défaut.
	 */
	public CardsActivity() {
	    super(LOGGER_TAG);
	}
	
    @Override
    protected List<ChildActivity> createChildActivityList() {
        List<ChildActivity> list = new ArrayList<ChildActivity>(4);
        list.add(new CardsMainApp(this));
        list.add(new CardsRegister(this));
        list.add(new CardsRetail(this));
        list.add(new CardsLost(this));
        return list;
    }
    
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.cards_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the two handled items report consumption; only the default branch defers
        // to the superclass.
        boolean used = true;
        switch(item.getItemId()) {
            case R.id.refresh_cards:
                CardsModel cardsModel = ApplicationFacade.getInstance().getCardModel();
                String refreshCardsResult;
                // With an empty list the web service is not called, and the user is told no card
                // is registered yet.
                if(cardsModel.getCards().size() > 0) {
                    try {
                        // Réactualise le modèle
                        cardsModel.refreshCardsFromWebService();
                        refreshCardsResult = "Cartes actualisées";
                    
                    } catch (CardException e) {
                        // A CardException's own message becomes the toast text.
                        refreshCardsResult = e.getMessage();
                    }

                } else {
                    refreshCardsResult = "Aucune carte n'est encore enregistrée";
                }
                Toast.makeText(getApplicationContext(), refreshCardsResult, Toast.LENGTH_SHORT).show();
                break;
            
            case R.id.lostCard:
                // "lostCard" is the name CardsLost registers in its constructor.
                this.switchApp("lostCard");
                break;
            
            default:
                used = super.onOptionsItemSelected(item);
                break;
        }
        return used;
    }
}
