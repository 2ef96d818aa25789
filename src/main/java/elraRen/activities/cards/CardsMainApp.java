package elraRen.activities.cards;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import elraRen.ApplicationFacade;
import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.beans.Card;
import elraRen.elraRen.R;
import elraRen.views.ApplicationTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cette activité gère l'affichage de la liste des cartes
 * que l'utilisateur a
 */
public class CardsMainApp extends ChildActivity {

    // Listes de vues
    private List<LinearLayout> _cardsItemList = new ArrayList<LinearLayout>();
    private List<ImageView> _cardsPictureItemList = new ArrayList<ImageView>();

    // Liste de cartes
    private List<Card> _cards = null;

    /**
     * Constructeur par défaut.
     * 
     * @param activity
     */
    public CardsMainApp(MasterActivity activity) {
        // "main" is the name under which switchApp reaches this screen.
        super(activity, "main", "CardsMainApp");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Récupère la liste des cartes stockées
        _cards = ApplicationFacade.getInstance().getCardModel().getCards();

        // Affichage de functionnalités basiques si aucune carte n'appartient à l'utilisateur
        // Sinon, affiche la liste des cartes
        if (_cards.size() == 0) {
            // With no cards only the basic layout is shown. The item lists stay empty, so onClick
            // never matches a card row.
            _activity.setContentView(R.layout.no_cards_view);
        }
        else {
            _activity.setContentView(R.layout.cards_view);
            LinearLayout mainList = (LinearLayout) _activity.findViewById(R.id.mainListCards);

            // Affiche les cartes dans une liste
            _cardsItemList = new ArrayList<LinearLayout>();
            // Both lists are rebuilt on each onCreate so that row i always corresponds to
            // _cards.get(i). onClick relies on this.
            _cardsPictureItemList = new ArrayList<ImageView>();
            // Clears rows left from a previous onCreate so that cards are not listed twice.
            mainList.removeAllViews();
            for (Card card : _cards) {
                View cardView = this.createCardView(card);
                mainList.addView(cardView);
            }
        }
        _activity.addAddButton();
        _activity.setTitleOfInfobar("Mes cartes", true);
    }

    /**
     * Créé une vue associée à une carte.
     * 
     * @param card
     * @return la vue
     */
    private View createCardView(Card card) {
        // Inflated without a parent; onCreate adds it to the main list.
        View view = LayoutInflater.from(_activity.getBaseContext()).inflate(R.layout.cardlist_item,
                null);
        LinearLayout libeleLayout = (LinearLayout) view.findViewById(R.id.itemListLibele);
        ImageView itemListPictureCard = (ImageView) view.findViewById(R.id.itemListPictureCard);

        // Libellé
        ApplicationTextView libeleText = new ApplicationTextView(_activity);
        // The label is drawn rotated by 90 degrees, which is why it is given a fixed height of
        // 200.
        libeleText.setRotationDegrees(90f);
        libeleText.setFontFilename("segoeuib.ttf");
        // The pseudo is parsed as HTML, so any markup in it is rendered rather than shown
        // literally.
        libeleText.setText(Html.fromHtml(card.getPseudo()));
        libeleText.setTextSize(20);
        libeleText.setTextColor(Color.BLACK);
        libeleText.setHeight(200);
        libeleText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        // This replaces the black set above; white is the colour actually used.
        libeleText.setTextColor(Color.WHITE);
        libeleLayout.addView(libeleText);

        // Image
        int image;
        // Premier is tested before plain Visa, so a card that is both gets the gold picture. Every
        // non-Cora card uses the same picture.
        if (card.isCora()) {
            if (card.isCoraVisaPremier()) {
                image = R.drawable.cora_card_gold;
            }
            else if (card.isCoraVisa()) {
                image = R.drawable.cora_card_bleue;
            }
            else {
                image = R.drawable.cora_card_blanche;
            }
        }
        else {
            image = R.drawable.malin_card;
        }
        itemListPictureCard.setImageResource(image);

        view.setOnClickListener(_activity);

        // Rows are appended in the same order as _cards, which keeps the index lookup in onClick
        // valid.
        _cardsItemList.add((LinearLayout) view);
        _cardsPictureItemList.add(itemListPictureCard);

        return view;
    }

    @Override
    public void onClick(View targetView) {

        // Si l'utilisateur a cliqué sur la liste des cartes, on affiche
        // le solde de la carte concernée
        if (!targetView.equals(_activity.getAddButton())) {
            // Finds the clicked row by position. A click on a view that is neither a row nor the
            // add button does nothing.
            int cardIndex = 0;
            for (LinearLayout cardLayout : _cardsItemList) {
                if (targetView.equals(cardLayout)) {
                    Card card = _cards.get(cardIndex);
                    this.showCardDetail(card);
                    return;
                }
                cardIndex++;
            }
        }

        // Sinon, c'est que l'utilisateur à cliqué sur la flèche
        // d'ajout d'une nouvelle carte
        else {
            // "register" must match the name CardsRegister passes to its parent constructor.
            _activity.switchApp("register");
        }
    }

    /**
     * Affiche la vue de détail du solde d'une carte.
     * 
     * @param card
     */
    private void showCardDetail(Card card) {
        Intent intent = new Intent();
        // CardsRetail reads this back with getSerializableExtra under the same "card" key.
        intent.putExtra("card", card);
        _activity.switchApp(CardsRetail.NAME, intent);
    }
}
