package elraRen.model;

import android.content.Context;
import android.widget.Toast;

import elraRen.beans.Card;
import elraRen.exception.CardException;
import elraRen.exception.CardOwnerException;
import elraRen.exception.CardRemoteConnectionException;
import elraRen.exception.CardRemoteDataException;
import elraRen.exception.CardUnknownException;
import elraRen.exception.CoraException;
import elraRen.helpers.LoggerHelper;
import elraRen.helpers.StringHelper;
import elraRen.util.SavePoint;
import elraRen.util.WebService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;

/**
 * Classe de gestion des cartes. Elle permet de charger les données la
 * correspondant ( message, solde, euros cora etc. ) depuis un service SOAP.
 * Charge aussi celles enregistrées localement.
 * 
 */
public class CardsModel extends AbstractModel {

	private static final String LOGGER_TAG = "CardsModel";
	private static final long serialVersionUID = 6L;

	private WebService _ws = null;// objet webservice
	private SavePoint<List<Card>> _spCard = null;
	private List<Card> _cards = null;// liste de cartes
	private Date _finishedDate = null;
	/**
	 * Server dates are read as year-month-day. The US locale keeps parsing independent of the
	 * device language.
	 */
	private DateFormat dateSoldeFormatter = new SimpleDateFormat("yyyy-MM-dd",Locale.US);

	/**
	 * Constructeur. Initialise la lancement du objets et la construction de la
	 * liste
	 */
	public CardsModel() {
		super();
		this._ws = new WebService("http://www.retailer.example/webservice/index.php");
		this._spCard = new SavePoint<List<Card>>("cards.xml");
		this._cards = new ArrayList<Card>();
	}

	/**
	 * @return la liste des cartes
	 */
	public List<Card> getCards() {
		return _cards;
	}

	/**
	 * @param cards
	 */
	public void setCards(List<Card> cards) {
		_cards = cards;
	}

	/**
	 * @return la date de fin de commande
	 */
	public Date getFinishedDate() {
		return _finishedDate;
	}

	/**
	 *            la date de fin de commande
	 */
	public void setFinishedDate(Date finishedDate) {
		this._finishedDate = finishedDate;
	}

	/**
	 * @return le nombre de cartes
	 */
	public int getNbCards() {
		return this._cards.size();
	}

	/**
	 * Ajoute une carte avec pour paramettres son nom, son numéro et son
	 * pseudo
	 * 
	 * @param name
	 * @param num
	 * @param pseudo
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws JDOMException
	 * @throws CoraException
	 */
	public void addCardFromWebService(String name, String num,
			String pseudo) throws ClientProtocolException, IOException,
			JDOMException, CoraException, ParseException {

		// test sur le nombre de caractères
		if (num.length() > 13)
			num = num.substring(num.length() - 13, num.length());

		// boucle
		for (Card tempC : this._cards) {
			// This compares after the number is cut to its last 13 characters (a 15-character
			// input loses its first 2). So a longer number that ends in an existing card's 13
			// digits is rejected as a duplicate.
			if (tempC.getNum().equals(num))
				throw new CoraException("Cette carte existe déjà");
		}

		// The refresh below compares this name exactly, case included, with the server's nom
		// value, and throws CardOwnerException on a mismatch. The card is then never added to the
		// list.
		name = StringHelper.toUpperCase(name);
		// Créer l'objet Card
		Card card = new Card(num, name, pseudo);
		// Recharge de manière synchrone ses données associées
		refreshCardFromWebService(card, _ws);
		// Si le refresh a planté, n'est pas insérée à la liste des cartes
		// Sinon on l'ajoute
		this._cards.add(card);

	}

	/**
	 * On charge ici la liste des cartes enregistrée au format XML
	 * 
	 * @param c
	 *            le context utilisé
	 * @return si la lecture a bien eu lieu
	 */
	public boolean refreshFromSavePoint(Context c) {
		// Returns false on any read failure and keeps the current list as it was. A missing file
		// is only logged at info level, while other failures log a warning.
		String banner = "charge la liste des cartes de fidélité au format XML";
		try {
			LoggerHelper.debug(LOGGER_TAG, banner);
			this._cards = this._spCard.read(c);
			return true;
		} catch (ClassNotFoundException e) {
			LoggerHelper.warn(LOGGER_TAG, banner + " (ClassNotFoundException)",
					e);
		} catch (StreamCorruptedException e) {
			LoggerHelper.warn(LOGGER_TAG,
					banner + " (StreamCorruptedException)", e);
		} catch (FileNotFoundException e) {
			LoggerHelper.info(LOGGER_TAG,
					banner + " (FileNotFoundException)");
		} catch (IOException e) {
			LoggerHelper.warn(LOGGER_TAG, banner + " (IOException)");
		} catch (Exception e) {
			LoggerHelper.warn(LOGGER_TAG, banner, e);
		}
		return false;
	}

	/**
	 * Sauvegarde toutes les cartes sur l'appareil
	 * 
	 * @param context
	 *            le context
	 * @return si la sauvegarde a réussie
	 */
	public boolean saveToDevice(Context context) {
		// Any exception returns false and shows a short toast, so the context must be usable for
		// Toast on a thread with a Looper.
		boolean sauvegardeOK = false;
		try {
			LoggerHelper.info(LOGGER_TAG,
					"Sauvegarde la liste des cartes sur l'appareil");
			this._spCard.write(this._cards, context);
			sauvegardeOK = true;
		} catch (Exception e) {
			LoggerHelper.error(
					LOGGER_TAG,
					"Sauvegarde la liste des cartes sur l'appareil échouée");
			Toast.makeText(context, "Une erreur s'est produite lors de la sauvegarde", Toast.LENGTH_SHORT).show();
		}
		return sauvegardeOK ;
	}

	/**
	 * Affecte à chaque carte ses données associées
	 * 
	 * @throws CardException
	 */
	public void refreshCardsFromWebService() throws CardException {
		// Unknown-card and owner-mismatch errors are logged and skipped, so the remaining cards
		// still refresh. Any other CardException stops the loop and propagates, leaving the later
		// cards unrefreshed.
		for (Card c : this._cards) {
			try {
				refreshCardFromWebService(c, this._ws);
			} catch (CardUnknownException e) {
				LoggerHelper
						.warn(LOGGER_TAG,
								"charge les informations sur chaque carte de fidélité enregitrées depuis un service SOAP",
								e);
			} catch (CardOwnerException e) {
				LoggerHelper
						.warn(LOGGER_TAG,
								"charge les informations sur chaque carte de fidélité enregitrées depuis un service SOAP",
								e);
			} catch (CardException e) {
				LoggerHelper
						.error(LOGGER_TAG,
								"charge les informations sur chaque carte de fidélité enregitrées depuis un service SOAP",
								e);
				throw e;
			}
		}

	}

	/**
	 * Affecte à la carte de fidelité passée en paramettre ses informations
	 * associées
	 * 
	 * @param card
	 *            la carte de fidelité en question
	 * @param ws
	 *            objet fait pour gerer les requetes
	 * @throws CardException
	 */
	public void refreshCardFromWebService(Card card, WebService ws)
			throws CardException {
		// Fields are set on the card as each element is read. A failure partway through leaves the
		// card partly updated.
		String cardNum = card.getNum();
		String banner = "charge les informations sur une carte de fidélité depuis un service SOAP (cardNumber: "
				+ cardNum + ")";
		try {
			Element root = null;
			List<NameValuePair> params = new ArrayList<NameValuePair>(1);
			// The card number is sent as the single form field nc.
			params.add(new BasicNameValuePair("nc", cardNum));

			Document ret = ws.callXmlPost("getCarteInfos", params);
			if (ret == null) {
				throw new CardRemoteDataException(card);
			}

			root = ret.getRootElement();
			String tag = root.getName();

			// An erreur root means the service does not know this card. Any root other than data
			// counts as malformed.
			if ("erreur".equals(tag)) {
				throw new CardUnknownException(card);
			}

			if (!"data".equals(tag)) {
				throw new CardRemoteDataException(card);
			}

			// Unknown child tags are ignored. A missing tag leaves the card's previous value.
			List<Element> lst = root.getChildren();

			for (Element e : lst) {
				tag = e.getName();
				String content = e.getText();
				if (tag.equals("nom")) {
					// The server name must equal the stored name exactly, or the card is rejected.
					if (!card.getName().equals(content)) {
						throw new CardOwnerException(card);
					}
					card.setName(content);
				} else if (tag.equals("typeClient")) {
					card.setType(content);
				} else if (tag.equals("soldePoints")) {
					// Non-numeric text throws NumberFormatException, which none of the catches
					// below convert, so it propagates unwrapped.
					card.setNbPoint(Integer.parseInt(content));
				} else if (tag.equals("dateSoldePoints")) {
					card.setDateSoldePoints( dateSoldeFormatter.parse(content) );
				} else if (tag.equals("soldeEurocora")) {
					card.setNbEuroCora(Double.parseDouble(content));
				} else if (tag.equals("dateSoldeEurocora")) {
					card.setDateSoldeEurocora(dateSoldeFormatter.parse(content));
				}
			}
		} catch (CardException e) {// au cas ou les exceptions sont remontées
			LoggerHelper.error(LOGGER_TAG, banner, e);
			throw e;
		} catch (ClientProtocolException e) {
			LoggerHelper.error(LOGGER_TAG, banner, e);
			throw new CardRemoteConnectionException(card, e);
		} catch (IOException e) {
			LoggerHelper.error(LOGGER_TAG, banner, e);
			throw new CardRemoteConnectionException(card, e);
		} catch (JDOMException e) {
			LoggerHelper.error(LOGGER_TAG, banner, e);
			throw new CardRemoteDataException(card, e);
		} catch (ParseException e) {
			LoggerHelper.error(LOGGER_TAG, banner, e);
			throw new CardRemoteDataException(card, e);
		}
	}

}
