/*
 * Shows the lost-or-stolen card page with a back button and one button that places a phone call to
 * the customer service number. The host activity is set as the button's click listener. onClick
 * acts only when the clicked view is the stored button.
 */
package elraRen.activities.cards;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import elraRen.activities.ChildActivity;
import elraRen.activities.MasterActivity;
import elraRen.elraRen.R;

/**
 * Classe permettant d'afficher la page à consulter
 * en cas de perte ou de vol d'une carte.
 */
public class CardsLost extends ChildActivity {
    
    private Button _appelButton = null;
    
    public CardsLost(MasterActivity activity) {
        super(activity, "lostCard", "CardsLost");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        _activity.setContentView(R.layout.lost_card_view);
        _activity.addBackButton();
        _activity.setTitleOfInfobar("Perte ou vol", false);
        
        // Kept in a field so onClick can match the clicked view by identity.
        _appelButton = (Button) _activity.findViewById(R.id.appelClientServiceButton);
        _appelButton.setOnClickListener(_activity);
    }
    
    public void onClick(View arg) {
        if(_appelButton == arg) {
            // ACTION_CALL starts the call directly instead of opening the dialer, which on Android
            // needs the CALL_PHONE permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+33100000000"));
            _activity.startActivity(intent);
        }
    }
}
