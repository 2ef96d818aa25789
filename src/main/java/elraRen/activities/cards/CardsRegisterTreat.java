package elraRen.activities.cards;

import android.app.ProgressDialog;
import android.widget.Toast;

import elraRen.ApplicationFacade;
import elraRen.activities.AbstractActivity;
import elraRen.activities.AbstractActivityTreat;
import elraRen.activities.MasterActivity;
import elraRen.helpers.LoggerHelper;
import elraRen.model.CardsModel;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.jdom2.JDOMException;

/**
 * Thread permettant d'exécuter l'ajout d'une carte
 * à la liste des comptes de l'utilisateur en
 * toute discrétion
 */
public class CardsRegisterTreat extends AbstractActivityTreat<String, Integer, String> {

    // Constantes
    private static final String LOGGER_TAG = "CardsRegisterTreat";

    // Fenêtre de chargement
    private ProgressDialog _loadingDialog = null;

    /**
     * Constructeur par défaut.
     * @param activity
     */
    public CardsRegisterTreat(AbstractActivity activity) {
        super(activity);
    }

    /**
     * The dialog opens before the background work starts. onPostExecute dismisses it in every
     * case.
     */
    @Override
    protected void onPreExecute() {
        // Affiche la fenêtre de chargement
        _loadingDialog = ProgressDialog.show(
                _activity,
                "Merci de patienter",
                "Vérification des informations fournies");
    }

    /**
     * 
     * @param arg[0] correspond au nom saisi par l'utilisateur
     * @param arg[1] correspond au numéro de la carte saisi par l'utilisateur
     * @param arg[2] correspond au pseudo donné par l'utilisateur
     */
    protected String doInBackground(String ... arg) {

        // Any argument count other than three skips all the work and returns null, which
        // onPostExecute treats as success.
        if(arg.length == 3) {
            // Vérification des informations
            // d'identification fournies

            // Vérifie que le formulaire a bien été complété
            String name = arg[0];
            String num = arg[1];
            String pseudo = arg[2];
            // Empty fields are rejected before any network call is made. The caller has already
            // trimmed them.
            if(name.equals("") || num.equals("") || pseudo.equals("")) {
                return "Merci de compléter le formulaire";
            }
            
            try {
                // Ajoute la carte à partir du service web
                CardsModel cardsModel = ApplicationFacade.getInstance().getCardModel();
                // The card list is only saved to the device after the web service add has returned
                // without an exception.
                cardsModel.addCardFromWebService(name, num, pseudo);

                // Enregistre la liste des cartes sur le téléphone
                cardsModel.saveToDevice(_activity.getApplicationContext());
            
            } catch (ClientProtocolException e) {
                // ClientProtocolException is a subclass of IOException, so it must be caught first
                // to keep its own message.
                LoggerHelper.error(LOGGER_TAG, e);
                return "Aucune connexion réseau n'a été détectée";
            } catch (IOException e) {
                LoggerHelper.error(LOGGER_TAG, e);
                return "Une erreur réseau s'est produite";
            } catch (JDOMException e) {
                LoggerHelper.error(LOGGER_TAG, e);
                return "Une erreur interne s'est produite";
            } catch (Exception e) {
                LoggerHelper.error(LOGGER_TAG, e);
                // For any other exception, its own message is shown to the user, or the internal
                // error message when it has none, as null would read as success.
                return e.getMessage() != null ? e.getMessage() : "Une erreur interne s'est produite";
            }
        }
        // Null means success for onPostExecute.
        return null;
    }
    
    @Override
    protected void onPostExecute(String message) {
        super.onPostExecute(message);
        
        // Ferme la fênetre de chargement
        _loadingDialog.dismiss();
        
        // Si aucun message d'erreur ne s'est produit
        // on retourne à la vue précédente
        // et on affiche une confirmation
        if(message == null) {
            // On success the form closes and the previous screen is shown before the confirmation
            // toast.
            message = "Carte ajoutée";
            ((MasterActivity) _activity).backApp();
        }
        Toast.makeText(_activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
