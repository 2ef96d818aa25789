/*
 * Loads Typeface objects from the app's assets and keeps them in an injected memory cache keyed by
 * file name. Later requests for the same file get the cached instance instead of another asset
 * load.
 */
package elraRen.managers.impl;

import android.content.Context;
import android.graphics.Typeface;

import elraRen.cache.MemoryCacheManager;
import elraRen.helpers.StringHelper;
import elraRen.managers.FontManager;

public final class FontManagerImpl implements FontManager {
	
	private final MemoryCacheManager<Typeface> fontCacheManager;
	
	public FontManagerImpl(MemoryCacheManager<Typeface> fontCacheManager) {
		this.fontCacheManager = fontCacheManager;
	}
	
	@Override
	public Typeface getFontByFilename(Context context, String filename) {
		Typeface font = null;
		if (!StringHelper.isEmpty(filename)) {
			// A cached font is returned even when the context is null. A cache miss with a null
			// context returns null and caches nothing, and an empty or null filename also returns
			// null.
			if (fontCacheManager.isInCache(filename)) {
				font = fontCacheManager.getFromCache(filename);
			} else if (context != null) {
				font = Typeface.createFromAsset(context.getAssets(), filename);
				fontCacheManager.putInCache(filename, font);
			}
		}
		return font;
	}
}
