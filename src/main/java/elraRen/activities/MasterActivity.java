/*
 * Hosts several ChildActivity sub-screens and shows one at a time. Subclasses supply the children,
 * and a stack records the navigation path; its top is the current child, which gets forwarded
 * lifecycle calls, clicks and menu selections, while destroy reaches every created child.
 * switchApp pushes a child found by code name and runs create, start and resume on it. backApp
 * pops the top, reruns those calls on the child beneath and pauses and stops the popped one, or
 * finishes the activity when fewer than two remain. The class also builds the info bar and plays
 * slide animations.
 */
package elraRen.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import elraRen.ApplicationFacade;
import elraRen.elraRen.R;
import elraRen.helpers.LoggerHelper;

import java.util.List;
import java.util.Stack;

public abstract class MasterActivity extends AbstractActivity implements View.OnClickListener {
    /**
     * Every child this activity can show, in the order the subclass returns; index 0 is shown
     * first.
     */
    private List<ChildActivity> childActivityList;
  	
    private Button _addButton;
    private ImageView _backButton;
    private ImageView _deleteButton;
    private ImageView _infoButton;
    /**
     * Its bottom is the first child, pushed in onCreate; backApp never pops below it.
     */
    private Stack<ChildActivity> _currentsApp;
  	
  	public MasterActivity(String loggerTag){
  		super(loggerTag);
  	}
  	
  	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _currentsApp = new Stack <ChildActivity>();
        childActivityList = createChildActivityList();

        ChildActivity childActivity = getCurrentChildActivity();
        childActivity.onCreate(savedInstanceState);
        _currentsApp.push(childActivity);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
        getCurrentChildActivity().onSaveInstanceState(outState);
    }
    
    @Override
    protected void onStart() {
		super.onStart();
		getCurrentChildActivity().onStart();
	}
    
    @Override
    protected void onRestart(){
        super.onRestart();
        getCurrentChildActivity().onRestart();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        getCurrentChildActivity().onResume();
        
    	startInfoBarAnimation();
    }
    
    @Override
	public void onPause() {
    	super.onPause();
		getCurrentChildActivity().onPause();
	}
    
    @Override
    protected void onStop() {
    	super.onStop();
    	getCurrentChildActivity().onStop();
    }
    
    @Override
    protected void onDestroy() {
		// Covers children no longer on the stack too, since backApp only pauses and stops the
		// child it pops.
		for(ChildActivity childActivity: childActivityList){
  		if(childActivity.isCreated()){
  			childActivity.onDestroy();
  		}
  	}

  	super.onDestroy();
    }
    
    @Override
    public void onClick(View arg){
    	// Compared by reference: only the view made by addBackButton goes back. Every other view,
    	// including the add, delete and info buttons, is passed to the current child.
    	if(_backButton == arg){
    		backApp();
    	}else{
    		ChildActivity currentChildActivity = getCurrentChildActivity();
    		currentChildActivity.onClick(arg);
    	}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean handled = false;
        // Only the back key is handled; other keys return false without calling the superclass
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	backApp();
        	handled = true;
        }
    	return handled;
    }
    
    public void switchApp(String codeApp){
    	switchApp(codeApp, null);
    }
    
    public void switchApp(String codeApp, Intent intent){
    	for(ChildActivity childActivity: childActivityList){
  		// Compared by value, so an equal string built separately finds the child too.
  		if(childActivity.getCodeApp().equals(codeApp)){
  	  	// Pushed before its callbacks run, so it is already the current child while they execute.
  	  	// The child it covers gets no pause or stop call here, and a child already on the stack is
  	  	// pushed again.
  	  	_currentsApp.push(childActivity);
  	  	childActivity.setIntent(intent);
  	    childActivity.onCreate(null);
  	    childActivity.onStart();
  	    childActivity.onResume();
        startMainLayoutOpenAnimation();
  			return;
  		}
  	}
     // Reached only when no child has that code name; the stack is left unchanged.
     LoggerHelper.warn(loggerTag, "switchApp codeApp: " + codeApp + " not found");
    }
    
    public void backApp(){
    	// Needs at least two entries. For example, stack [main, detail] pops detail and reopens
    	// main, while stack [main], or a missing stack, finishes the activity.
    	if(_currentsApp != null && _currentsApp.size() >= 2){
        	ChildActivity childActivityToClose = _currentsApp.pop();
        	ChildActivity childActivityToOpen = getCurrentChildActivity();

        	// The uncovered child gets onCreate with a null bundle, then onStart and onResume,
        	// before the popped child gets onPause and onStop.
        	childActivityToOpen.onCreate(null);
        	childActivityToOpen.onStart();
        	childActivityToOpen.onResume();
        	
        	childActivityToClose.onPause();
        	childActivityToClose.onStop();
        	
    		startMainLayoutCloseAnimation();
    	}else{
    		finish();
    	}
    }
    
    public ChildActivity getCurrentChildActivity(){
    	ChildActivity ca = null;
    	// While the stack is empty, as it is inside onCreate, this falls back to the list's first
    	// child; it returns null when both are empty.
    	if(_currentsApp != null && _currentsApp.size() > 0){
    		ca = _currentsApp.lastElement();
    	}else if(childActivityList != null && childActivityList.size() > 0){
    		ca = childActivityList.get(0); // main childActivity
    	}
    	return ca;
    }
    
    public void setTitleOfInfobar(String title, boolean isLogoVisible){
    	LinearLayout lCenter = (LinearLayout)findViewById(R.id.linearLayoutCenter);
    	// Clearing first makes repeated calls replace the title instead of adding another.
    	lCenter.removeAllViews();
  	  
    	// add title
    	TextView tv = new TextView(lCenter.getContext());
    	tv.setTextColor(Color.WHITE);
    	// Size 20 with the logo and 18 without, in setTextSize's default scaled-pixel unit.
    	tv.setTextSize((isLogoVisible)?20:18); 
    	
    	// load font
      	Typeface typeFace = ApplicationFacade.getInstance().getFontManager().getFontByFilename(MasterActivity.this, "segoeuib.ttf");
      	if (typeFace != null) {
      		tv.setTypeface(typeFace);
      	}

    	tv.setText(title);
  	  	
    	// adding title to the bar
	    lCenter.addView(tv);
	    
	    if(isLogoVisible){
      	// add logo icon
      	ImageView coraIcon = new ImageView(lCenter.getContext());
      	coraIcon.setImageResource(R.drawable.cora_icon);
      	LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      	l.setMargins(5, 0, 0, 0);
      	coraIcon.setLayoutParams(l);
      	lCenter.addView(coraIcon);
    	}
    }
    
    public void addBackButton(){
    	LinearLayout lLeft = (LinearLayout)findViewById(R.id.linearLayoutLeft);
    	lLeft.removeAllViews();
    	// Kept in a field so onClick can recognise it by reference.
    	_backButton = new ImageView(lLeft.getContext());
    	_backButton.setImageResource(R.drawable.back);
    	configureInfoBarButton(_backButton);
    	lLeft.addView(_backButton);
    }

    public void addDeleteButton(){
    	LinearLayout lRight = (LinearLayout)findViewById(R.id.linearLayoutRight);
    	// The delete, info and add buttons share this area and each clears it first, so only the
    	// last one added is shown. The fields of the buttons removed earlier still hold their old
    	// views.
    	lRight.removeAllViews();
    	_deleteButton = new ImageView(getBaseContext());
    	configureInfoBarButton(_deleteButton);
    	_deleteButton.setImageResource(R.drawable.delete);
    	lRight.addView(_deleteButton);
    }

    public void addInfoButton(){
    	LinearLayout lRight = (LinearLayout)findViewById(R.id.linearLayoutRight);
    	lRight.removeAllViews();
    	_infoButton = new ImageView(getBaseContext());
    	configureInfoBarButton(_infoButton);
    	_infoButton.setImageResource(R.drawable.info);
    	lRight.addView(_infoButton);
    }

    public void addAddButton(){
    	LinearLayout lRight = (LinearLayout)findViewById(R.id.linearLayoutRight);
    	lRight.removeAllViews();
    	
    	_addButton = new Button(lRight.getContext());
    	configureInfoBarButton(_addButton);
    	float size = getResources().getDimension(R.dimen.infobar_button_textsize);
    	_addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    	_addButton.setTextColor(Color.WHITE);
    	// Loads the typeface straight from assets on every call, outside the font manager that the
    	// title uses.
    	_addButton.setTypeface(Typeface.createFromAsset(getAssets(), "bauh.ttf"));
    	_addButton.setText("+");
    	lRight.addView(_addButton);
    }
    
    private void configureInfoBarButton(View view){
    	// Width and height come from dimension resources converted to whole pixels. Setting this
    	// activity as the listener routes each tap to onClick.
    	int layoutParamsWidth = getResources().getDimensionPixelSize(R.dimen.infobar_button_layout_width);
    	int layoutParamsHeight = getResources().getDimensionPixelSize(R.dimen.infobar_button_layout_height);
    	ViewGroup.MarginLayoutParams l = new RelativeLayout.LayoutParams(layoutParamsWidth, layoutParamsHeight);
    	
    	view.setBackgroundResource(R.drawable.addcard_button_selector);
    	view.setLayoutParams(l);
    	view.setOnClickListener(this);
    }
    public ImageView getDeleteButton() {
		return _deleteButton;
	}
    public Button getAddButton() {
		return _addButton;
	}
    public ImageView getInfoButton() {
		return _infoButton;
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
    	// Returns false when there is no current child.
    	return getCurrentChildActivity() != null? getCurrentChildActivity().onOptionsItemSelected(item):false;
    }
    
    public void startInfoBarAnimation(){
    	LinearLayout lLeft = (LinearLayout)findViewById(R.id.linearLayoutLeft);
    	LinearLayout lCenter = (LinearLayout)findViewById(R.id.linearLayoutCenter);
    	LinearLayout lRight = (LinearLayout)findViewById(R.id.linearLayoutRight);
    	Animation animation;
    	
    	
    	// Each area is animated only if the current layout contains it, since findViewById returns
    	// null otherwise.
    	if(lCenter != null){
    		animation = AnimationUtils.loadAnimation(this, R.anim.slide_bottom);
    		lCenter.startAnimation(animation);
    	}
    	
    	if(lLeft != null){
    		animation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
    		lLeft.startAnimation(animation);
    	}
    	
    	if(lRight != null){
    		animation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
    		lRight.startAnimation(animation);
    	}
    }
    
    public void startMainLayoutOpenAnimation(){
		ScrollView lMain = (ScrollView)findViewById(R.id.mainLayout);
    	Animation animation;
    	
    	// Opening slides with slide_left and closing with slide_right, matching switchApp and
    	// backApp.
    	if(lMain != null){
    		animation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
    		lMain.startAnimation(animation);
    	}
    }
    
    public void startMainLayoutCloseAnimation(){
		ScrollView lMain = (ScrollView)findViewById(R.id.mainLayout);
		Animation animation;
    	
    	if(lMain != null){
    		animation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
    		lMain.startAnimation(animation);
    	}
    }
    
    /**
     * Called once from onCreate. Index 0 becomes the starting child, and when two children share a
     * code name, switchApp only ever finds the first.
     */
    protected abstract List<ChildActivity> createChildActivityList();
}
