/*
 * Drives the cards screen end to end against the stub server. Cards are added through the model or
 * through the form, and then the list, detail, delete, rename, balance refresh, lost-card and
 * restart flows are checked. Each check compares what the screen shows with what a fresh
 * CardsModel reads back from the device. openCards must run first in each test, since it sets the
 * cards field that the other helpers use.
 */
package elraRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import elraRen.activities.cards.CardsActivity;
import elraRen.beans.Card;
import elraRen.elraRen.R;
import elraRen.model.CardsModel;
import elraRen.views.cards.CardPostItView;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CardsTest extends AppSupport {

	private CardsActivity cards;

	/**
	 * Arguments come in pairs, number then owner, and each card gets the pseudo "carte " plus its
	 * owner. An odd count runs past the array's end. A second call reuses the same facade, so
	 * earlier cards stay.
	 */
	private CardsActivity openCards(final String... numbersAndOwners) throws Exception {
		cards = loadThenOpen(CardsActivity.class);
		for (int i = 0; i < numbersAndOwners.length; i += 2) {
			// The model takes the owner first and the number second, the reverse of the varargs
			// order.
			model().addCardFromWebService(numbersAndOwners[i + 1], numbersAndOwners[i], "carte " + numbersAndOwners[i + 1]);
		}
		// The list is read after this switch, so it reflects the cards added above.
		cards.switchApp("main");
		return cards;
	}

	private static CardsModel model() {
		return ApplicationFacade.getInstance().getCardModel();
	}

	/** The cards that a new process reads back from the device. */
	private List<Card> saved() {
		// A separate CardsModel reads the save point, so this checks what was written to the
		// device, not the facade's in-memory list.
		final CardsModel model = new CardsModel();
		assertTrue(model.refreshFromSavePoint(app));
		return model.getCards();
	}

	/** Fills the form, taps validate and waits for the message. */
	private String submit(final String name, final String num, final String pseudo) {
		((EditText) cards.findViewById(R.id.nameInput)).setText(name);
		((EditText) cards.findViewById(R.id.numInput)).setText(num);
		((EditText) cards.findViewById(R.id.pseudoInput)).setText(pseudo);
		// The count taken before the tap lets the wait end only on the toast that this submit
		// causes.
		final int toasts = ShadowToast.shownToastCount();
		cards.findViewById(R.id.validateButton).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	private static boolean shows(final ImageView view, final int drawable) {
		// Compares the resource id that Robolectric recorded when the drawable was created.
		return shadowOf(view.getDrawable()).getCreatedFromResId() == drawable;
	}

	private static String text(final TextView view) {
		return view.getText().toString();
	}

	private String refresh() {
		final int toasts = ShadowToast.shownToastCount();
		menu(cards, R.id.refresh_cards);
		// The toast count is read right after the menu tap, without waiting, so only a message
		// shown while the tap was handled is returned; otherwise the method returns null.
		return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
	}

	@Test
	public void listShowsTheNoCardViewThenEachCardWithThePictureOfItsType() throws Exception {
		openCards();
		assertNull(cards.findViewById(R.id.mainListCards));
		assertEquals("+", text(cards.getAddButton()));

		// Each number is expected to show the picture at the same index, in the order the cards
		// were added.
		openCards("9100000000011", "dupont", "9200000000022", "martin", "9300000000033", "durand", "4000000000044", "petit");
		final LinearLayout list = (LinearLayout) cards.findViewById(R.id.mainListCards);
		assertEquals(4, list.getChildCount());
		final int[] pictures = {R.drawable.cora_card_bleue, R.drawable.cora_card_gold, R.drawable.cora_card_blanche, R.drawable.malin_card};
		for (int i = 0; i < pictures.length; i++) {
			assertTrue("picture " + i, shows((ImageView) list.getChildAt(i).findViewById(R.id.itemListPictureCard), pictures[i]));
		}
		// The label's first child carries the pseudo given by openCards.
		assertEquals("carte petit", text((TextView) ((LinearLayout) list.getChildAt(3).findViewById(R.id.itemListLibele)).getChildAt(0)));

		cards.getAddButton().performClick();
		assertNotNull(cards.findViewById(R.id.validateButton));
	}

	@Test
	public void addingACardRefusesBadEntriesThenAddsAndSavesAKnownCard() throws Exception {
		openCards().getAddButton().performClick();
		// A pseudo of one space counts as not filled in.
		assertEquals("Merci de compléter le formulaire", submit("dupont", "9100000000011", " "));
		assertEquals("Cette carte n'existe pas ou n'existe plus", submit("dupont", "9100000000099", "courses"));
		assertEquals("Cette carte n'est pas au nom du propriétaire", submit("durand", "9100000000011", "courses"));
		// None of the three refused submits may leave a card behind.
		assertTrue(model().getCards().isEmpty());

		assertEquals("Carte ajoutée", submit("dupont", "9100000000011", "courses"));
		final LinearLayout list = (LinearLayout) cards.findViewById(R.id.mainListCards);
		assertEquals(1, list.getChildCount());
		final Card card = saved().get(0);
		// The owner is saved upper-cased, and the 1250 points come from the stub service's balance
		// for this number.
		assertEquals("DUPONT", card.getName());
		assertEquals(Integer.valueOf(1250), card.getNbPoint());

		cards.getAddButton().performClick();
		// the last 13 digits count: a longer number ending like a saved one is the same card
		assertEquals("Cette carte existe déjà", submit("dupont", "009100000000011", "encore"));
		assertEquals(1, model().getCards().size());
	}

	@Test
	public void detailShowsTheCardAndItsBalances() throws Exception {
		openCards("9200000000022", "martin");
		((LinearLayout) cards.findViewById(R.id.mainListCards)).getChildAt(0).performClick();
		assertEquals("MARTIN", text((TextView) cards.findViewById(R.id.name)));
		assertEquals("9200000000022", text((TextView) cards.findViewById(R.id.num)));
		assertEquals("carte martin", text((TextView) cards.findViewById(R.id.pseudo)));
		assertEquals("3400 pts", text((TextView) cards.findViewById(R.id.cards_card_postit_view_solde_points_value)));
		assertEquals("01/12/2026", text((TextView) cards.findViewById(R.id.cards_card_postit_view_date_points_value)));
		assertEquals("41.2 €", text((TextView) cards.findViewById(R.id.cards_card_postit_view_solde_euros_value)));
		assertEquals("28/11/2026", text((TextView) cards.findViewById(R.id.cards_card_postit_view_date_euros_value)));

		// the same view built in code
		final CardPostItView built = new CardPostItView(cards);
		built.setCard(model().getCards().get(0));
		assertEquals("3400 pts", text((TextView) built.findViewById(R.id.cards_card_postit_view_solde_points_value)));
	}

	@Test
	public void deletingACardAsksThenRemovesAndSavesIt() throws Exception {
		openCards("9100000000011", "dupont", "9200000000022", "martin");
		((LinearLayout) cards.findViewById(R.id.mainListCards)).getChildAt(0).performClick();
		cards.getDeleteButton().performClick();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Voulez vous vraiment supprimer cette carte ?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Without idling, the confirmation's handling would not have run, and the list would still
		// hold both cards.
		idle();
		assertEquals(1, ((LinearLayout) cards.findViewById(R.id.mainListCards)).getChildCount());
		assertEquals(1, saved().size());
		// The first row, dupont's card, was deleted, so martin's card remains.
		assertEquals("9200000000022", saved().get(0).getNum());
		// a card is the card of the same number, hashed alike, and nothing else
		assertTrue(new HashSet<Card>(saved()).contains(model().getCards().get(0)));
		assertFalse(model().getCards().get(0).equals(null));
	}

	@Test
	public void renamingSavesANonEmptyPseudoAndCancelLeavesIt() throws Exception {
		openCards("9300000000033", "durand");
		((LinearLayout) cards.findViewById(R.id.mainListCards)).getChildAt(0).performClick();
		final TextView pseudo = (TextView) cards.findViewById(R.id.pseudo);

		pseudo.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editPseudoCard)).setText("");
		dialog.findViewById(R.id.saveEditCard).performClick();
		assertEquals("Le pseudo doit comporter au moins un caractère", ShadowToast.getTextOfLatestToast());
		// An empty pseudo is refused with a toast, and the dialog stays open for another try.
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.editPseudoCard)).setText("Courses");
		dialog.findViewById(R.id.saveEditCard).performClick();
		idle();
		assertTrue(!dialog.isShowing());
		assertEquals("Courses", text(pseudo));
		assertEquals("Courses", saved().get(0).getPseudo());

		pseudo.performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editPseudoCard)).setText("Autre");
		// The typed "Autre" is dropped when cancel is tapped.
		dialog.findViewById(R.id.cancelEditCard).performClick();
		idle();
		assertEquals("Courses", text(pseudo));
		assertEquals("Courses", model().getCards().get(0).getPseudo());
	}

	@Test
	public void refreshingBalancesTellsTheResult() throws Exception {
		openCards();
		assertEquals("Aucune carte n'est encore enregistrée", refresh());

		openCards("9100000000011", "dupont");
		// Zeroing the points proves that the refresh fetched the balance again instead of keeping
		// the old value.
		model().getCards().get(0).setNbPoint(0);
		assertEquals("Cartes actualisées", refresh());
		assertEquals(Integer.valueOf(1250), model().getCards().get(0).getNbPoint());

		// The card is saved before the facade is freed. offline then patches the new facade, and
		// the save-point reload gives the refresh a card to ask about; without it, the no-card
		// message would come instead.
		model().saveToDevice(app);
		ApplicationFacade.freeInstance();
		offline();
		model().refreshFromSavePoint(app);
		assertEquals("Lecture du solde de la carte impossible (service distant indisponible)", refresh());
	}

	@Test
	public void lostCardScreenCallsCustomerService() throws Exception {
		openCards();
		menu(cards, R.id.lostCard);
		cards.findViewById(R.id.appelClientServiceButton).performClick();
		// Robolectric records the started intent instead of running it.
		final Intent call = shadowOf(cards).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+33100000000", call.getDataString());

		// reached by an equal name built apart
		cards.backApp();
		// The built string is a distinct instance, so this would fail if screen names were
		// compared by reference.
		cards.switchApp(new StringBuilder("lost").append("Card").toString());
		assertNotNull(cards.findViewById(R.id.appelClientServiceButton));
	}

	@Test
	public void savedCardsComeBackWithTheirBalancesAfterARestart() throws Exception {
		openCards("9100000000011", "dupont");
		// The points are zeroed before saving, so the 1250 read after the restart shows that the
		// balance was fetched again at launch.
		model().getCards().get(0).setNbPoint(0);
		model().saveToDevice(app);
		assertTrue(new File(app.getFilesDir(), "cards.xml").isFile());

		// Calling the @After hook directly wipes the singletons as a new process would, while the
		// saved file stays on the device.
		newProcess();
		launch();
		assertEquals(1, model().getCards().size());
		assertEquals("carte dupont", model().getCards().get(0).getPseudo());
		assertEquals(Integer.valueOf(1250), model().getCards().get(0).getNbPoint());
	}
}
