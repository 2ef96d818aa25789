/*
 * Base activity that logs each lifecycle callback under a per-subclass tag before handing it to
 * the framework. It also offers an error routine that logs a message, closes the activity and
 * shows that message briefly.
 */
package elraRen.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import elraRen.helpers.LoggerHelper;

public abstract class AbstractActivity extends Activity {
	/**
	 * Default tag, replaced by the value each subclass passes to the constructor.
	 */
	protected String loggerTag = "AbstractActivity";
	
	public AbstractActivity(String loggerTag) {
		this.loggerTag = loggerTag;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        LoggerHelper.debug(loggerTag, "onCreate(savedInstanceState)");
		super.onCreate(savedInstanceState);
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
        LoggerHelper.debug(loggerTag, "onSaveInstanceState(outState)");
		super.onSaveInstanceState(outState);
	}
    
	@Override
    protected void onStart() {
        LoggerHelper.debug(loggerTag, "onStart");
		super.onStart();
	}
	
	@Override
    protected void onRestart() {
        LoggerHelper.debug(loggerTag, "onRestart");
		super.onRestart();
	}
    
	@Override
    protected void onResume() {
        LoggerHelper.debug(loggerTag, "onResume");
		super.onResume();
	}
	
	@Override
	public void onPause() {
        LoggerHelper.debug(loggerTag, "onPause");
		super.onPause();
	}
	
	@Override
	protected void onStop() {
        LoggerHelper.debug(loggerTag, "onStop");
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
        LoggerHelper.debug(loggerTag, "onDestroy");
		super.onDestroy();
	}
	
	
	/**
	 * @param message << error message
	 */
	public void error(String message) {
        LoggerHelper.error(loggerTag, message);
		// finish only schedules the close, so the toast below still appears. It is made with the
		// application context, which outlives this finishing activity.
		finish();
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
}
