/*
 * Shows a full-screen image taken from the application's shared model. On the first touch release,
 * it opens the main screen and closes itself.
 */
package elraRen.activities.publicity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import elraRen.ApplicationFacade;
import elraRen.activities.AbstractActivity;
import elraRen.activities.main.MainActivity;
import elraRen.elraRen.R;

public class PubActivity extends AbstractActivity{

	public PubActivity() {
		super("PubActivity");
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pub_view);
        
        Bitmap pub = ApplicationFacade.getInstance().getPubModel().getPub();
        
        ImageView bg = (ImageView) findViewById(R.id.pubImage);
        
        bg.setImageBitmap(pub);
    }
        
    /**
     * Click fermeture de la pub
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
    	// Only ACTION_UP acts, so a single tap opens the main screen once rather than on both
    	// press and release. finish ends this screen, so going back from the main screen does not
    	// return here.
    	if(event.getAction()==MotionEvent.ACTION_UP){
    		Intent intent = new Intent(this, MainActivity.class);
	        startActivity(intent);
	        finish();
    	}
    	// Returns false in every case, so the touch is reported as not consumed even when it
    	// closed the screen.
    	return false;
    }
    
}
