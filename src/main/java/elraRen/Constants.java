/*
 * Groups fixed settings by area in nested classes. They cover logging and assert switches, HTTP
 * timeouts, and the remote addresses, cache file ids and cache lifetimes for ads, stores,
 * catalogue items and cards.
 */
package elraRen;

public class Constants {
    
    /**
     * Holds a single line-feed character only.
     */
    public static final String CRLF = "\n";

    public static class Logger {
        public static final boolean ENABLED = false;
        public static final String TAG_PREFIX = "CartesFideliteShop_";        
        public static final String EXCEPTION_FORMAT = "exception: %s, message: %s";
    }
    
    public static class Assert {
        public static final boolean ENABLED = false;
    }
    
    public static class Web {
        public static final int HTTP_CONNECTION_TIMEOUT = 7000;
        public static final int HTTP_SOCKET_TIMEOUT = 5000;
    }
    
    public static class Publicity {
        public static final String URL = "http://www.shop.example/fileadmin/communs/iphone/pub-320.png";
        public static final String CACHE_ID = "ad.png";
        /**
         * Cache lifetimes are counted in days: the ad 1, the store list 3, catalogue XML 5 and
         * item images 7.
         */
        public static final int CACHE_DAYS_TO_LIVE = 1;
    }
	
    public static class Stores {
		public static final String URL = "http://catalogues.shop.example/guide-cadeaux-en-cours/places.xml";
		public static final int CACHE_DAYS_TO_LIVE = 3;
		public static final String CACHE_ID = "stores.dat";
	}

    public static class Presents {
        protected static final String URL_BASE = "http://catalogues.shop.example/guide-cadeaux-en-cours/";
        /**
         * Both addresses are built from URL_BASE when the class loads, so the catalogue XML and
         * its images always share one base.
         */
        public static final String URL_XML = URL_BASE + "catalogue.xml";
        /**
         * Format mask: its single %s is the slot for a value placed after the 320x320/ folder of
         * the base address.
         */
        public static final String URL_PRESENT_IMAGE_320X320_MASK = URL_BASE + "320x320/%s";
        public static final String CACHE_XML_ID = "presents.dat";
        public static final int CACHE_IMAGE_DAYS_TO_LIVE = 7;
        public static final int CACHE_XML_DAYS_TO_LIVE = 5;
        /**
         * Switches that other code reads to choose Picasso loading, image preloading and image
         * caching.
         */
        public static final boolean USE_PICASSO = true;
        public static final boolean PRELOAD_IMAGES = true;
        
        public static final boolean CACHE_IMAGE_ENABLED = true;
    }
    
    public static class Cards {
        public static final String URL = "http://www.shop.example/webservice/index.php";
        public static final String DATE_DISPLAY_FORMAT = "dd/MM/yyyy";
    }
}
