/*
 * Shows Android toasts and can run a callback once the toast's display time has passed. The
 * overloads all funnel into show(Toast, Runnable), with Toast.LENGTH_SHORT as the default duration
 * and null as the default listener.
 */
package elraRen.helpers;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class NotificationHelper {
	
	/**
	 * These are the listener delays in milliseconds used for short toasts and for long toasts.
	 */
	public static final int SHORT_DELAY = 2000; // 2 seconds
	public static final int LONG_DELAY = 3500; // 3.5 seconds
	
	public static void show(final Context context, String text, int duration, final Runnable listener) {
		Toast toast = Toast.makeText(context, text, duration);
		show(toast, listener);
	}
	public static void show(final Context context, String text, int duration) {
		show(context, text, duration, null);
	}
	public static void show(final Context context, String text, final Runnable listener) {
		show(context, text, Toast.LENGTH_SHORT, listener);
	}
	public static void show(final Context context, String text) {
		show(context, text, null);
	}
	public static void show(final Toast toast, final Runnable listener) {
		if (null != listener) {
			int duration;
			if (Toast.LENGTH_LONG == toast.getDuration()) {
				duration = LONG_DELAY;
			} else {
				duration = SHORT_DELAY;
			}
			// The Handler binds to the calling thread's Looper, so the caller must be on a thread
			// that has one, such as the UI thread. Any duration other than LENGTH_LONG gets the
			// short delay.
			new Handler().postDelayed(listener, duration);
		}
		toast.show();
	}
}
