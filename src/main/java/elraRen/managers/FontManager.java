/*
 * Defines how a Typeface is looked up from an asset file name.
 */
package elraRen.managers;

import android.content.Context;
import android.graphics.Typeface;

public interface FontManager {
	
	public Typeface getFontByFilename(Context context, String filename);

}
