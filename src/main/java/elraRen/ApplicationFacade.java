/*
 * Holds one shared instance each of the card, catalogue, store and pub models, the file and font
 * caches, the font manager and the web-service manager, each built on first request and then
 * reused. The facade is itself a lazily created static singleton. freeInstance drops it, so the
 * next getInstance builds a fresh facade with every field empty. The web-service manager is built
 * with the file cache manager, and the font manager with the Typeface memory cache, so they share
 * the instances the other getters return.
 */
package elraRen;

import android.graphics.Typeface;

import elraRen.cache.FileCacheManager;
import elraRen.cache.MemoryCacheManager;
import elraRen.cache.impl.FileCacheManagerImpl;
import elraRen.cache.impl.MemoryCacheManagerImpl;
import elraRen.managers.FontManager;
import elraRen.managers.impl.FontManagerImpl;
import elraRen.model.CardsModel;
import elraRen.model.CatalogModel;
import elraRen.model.PubModel;
import elraRen.model.StoresModel;
import elraRen.web.WebserviceManager;

public class ApplicationFacade {

	/**
	 * Cleared by freeInstance; while null, the next getInstance call creates a new facade.
	 */
	private static ApplicationFacade m_instance = null;

	private CardsModel m_cardModelInstance;
	private CatalogModel m_catalogModelInstance;
	private StoresModel m_storesModelInstance;
	private PubModel m_pubModelInstance;
    private FileCacheManager m_fileCacheManager;	
    private FontManager m_fontManager;	
    /**
     * The same cache instance is passed to the font manager when that manager is first built.
     */
    private MemoryCacheManager<Typeface>m_fontCacheManager;

    private WebserviceManager m_webserviceManager;
	
	// Singleton private constructor
	private ApplicationFacade() {
		m_cardModelInstance = null;
		m_catalogModelInstance = null;
		m_storesModelInstance = null;
		m_pubModelInstance = null;
		m_webserviceManager = null;
	}

	public static ApplicationFacade getInstance() {
		if(m_instance == null) {
			m_instance = new ApplicationFacade();
		}
		return m_instance;
	}
	
	public WebserviceManager getWebserviceManager(){
		if(m_webserviceManager == null){
			// Goes through getFileCacheManager rather than the field, so the file cache exists
			// before it is passed in even if nothing asked for it earlier.
			m_webserviceManager = new WebserviceManager(getFileCacheManager());
		}
		return m_webserviceManager;
	}
	
    public FileCacheManager getFileCacheManager() {
        if (m_fileCacheManager == null) {
            m_fileCacheManager = new FileCacheManagerImpl();
        }
    	
        return m_fileCacheManager;
    }
    
    public MemoryCacheManager<Typeface>getFontCacheManager() {
        if (m_fontCacheManager == null) {
            m_fontCacheManager = new MemoryCacheManagerImpl<Typeface>();
        }
    	
        return m_fontCacheManager;
    }
    
    public FontManager getFontManager() {
        if (m_fontManager == null) {
            m_fontManager = new FontManagerImpl(getFontCacheManager());
        }
    	
        return m_fontManager;
    }
    
	public CardsModel getCardModel(){
		if(m_cardModelInstance == null){
			m_cardModelInstance = new CardsModel();
		}
		return m_cardModelInstance;
	}
	
	public CatalogModel getCatalogModel(){
		if(m_catalogModelInstance == null){
			m_catalogModelInstance = new CatalogModel();
		}
		return m_catalogModelInstance;
	}
	public StoresModel getStoresModel(){
		if(m_storesModelInstance == null){
			m_storesModelInstance = new StoresModel();
		}
		return m_storesModelInstance;
	}
	public PubModel getPubModel(){
		if(m_pubModelInstance == null){
			m_pubModelInstance = new PubModel();
		}
		return m_pubModelInstance;
	}
	
	protected static void freeInstance() {
	    m_instance = null;
	}
}
