/*
 * On creation, the application takes the facade singleton and installs a process-wide Picasso
 * instance backed by an LRU memory cache. On termination it releases the facade, so a later
 * getInstance starts fresh.
 */
package elraRen;

import android.app.Application;

import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

public final class MainApplication extends Application {
    private ApplicationFacade applicationFacade;

    @Override
    public void onCreate() {
        super.onCreate();

        applicationFacade = ApplicationFacade.getInstance();
        configurePicassoImageLoader();
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    
    @Override
    public void onTerminate() {
        // dispose all
        applicationFacade = null;
        ApplicationFacade.freeInstance();

        super.onTerminate();
    }
    
    private void configurePicassoImageLoader() {
        // configure Picasso image loader
        Cache memoryCache = new LruCache(this);
        Picasso picasso = new Picasso.Builder(this).memoryCache(memoryCache).loggingEnabled(Constants.Logger.ENABLED).build();
        // Must run before any other code obtains Picasso's default singleton; otherwise Picasso
        // rejects this instance with an exception.
        Picasso.setSingletonInstance(picasso);
    }
}
