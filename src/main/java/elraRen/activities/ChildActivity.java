/*
 * A sub-screen inside a MasterActivity. It receives lifecycle calls forwarded by that activity,
 * tracks whether it is created and started, and is identified by its code name.
 */
package elraRen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import elraRen.helpers.LoggerHelper;

//represent a MasterActivity sub view
public abstract class ChildActivity {
  /**
   * Only the field's initial value; the constructor always overwrites it.
   */
  public static final String DEFAULT_NAME = "main";
  
  protected MasterActivity _activity;
  protected String _codeApp = DEFAULT_NAME;
  protected String loggerTag = "ChildActivity";
  
  /**
   * Set true in onCreate and false in onDestroy. MasterActivity reads it so that only children
   * that were created get onDestroy. started likewise follows onStart and onStop.
   */
  private boolean created;
  private boolean started;
  
  /**
   * Set by switchApp; null when the switch carried no intent or the child was never switched to.
   */
  private Intent intent;
  
  public ChildActivity(MasterActivity parent, String codeApp, String loggerTag){
  	_activity = parent;
  	_codeApp = codeApp;
  	
  	this.loggerTag = loggerTag;
  }
  
	@Override
	public String toString() {
		return "ChildActivity_" + getClass().getSimpleName() + "_" + _codeApp;
	}

  public void onCreate(Bundle savedInstanceState) {
  	created = true;
    LoggerHelper.debug(loggerTag, "onCreate(savedInstanceState)");
  }
  
	public void onStart() {
  	started = true;
    LoggerHelper.debug(loggerTag, "onStart");
	}
  public void onSaveInstanceState(Bundle outState) {
    LoggerHelper.debug(loggerTag, "onSaveInstanceState(outState)");
  }
  public void onRestart() {
    LoggerHelper.debug(loggerTag, "onRestart");
  }

  public void onPause() {
    LoggerHelper.debug(loggerTag, "onPause");
  }

  public void onStop() {
  	started = false;
    LoggerHelper.debug(loggerTag, "onStop");
  }

  public void onDestroy() {
  	created = false;
    LoggerHelper.debug(loggerTag, "onDestroy");
  }
  
  public void onResume(){
    LoggerHelper.debug(loggerTag, "onResume()");
  }
  
  public boolean onOptionsItemSelected(MenuItem item){
  	return false;
  }
  
  public abstract void onClick(View view);
  
  public String getCodeApp() {
    return _codeApp;
  }

  @Override
  public boolean equals(Object o) {
    ChildActivity otherChildActivity = (ChildActivity)o;
    return _codeApp.equals(otherChildActivity._codeApp);
  }
  
  public void setIntent(Intent intent){
  	this.intent = intent;
  }
  
  public Intent getIntent(){
  	return intent;
  }

	public boolean isCreated() {
		return created;
	}

	public boolean isStarted() {
		return started;
	}
}
