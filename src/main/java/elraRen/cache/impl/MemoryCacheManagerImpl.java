package elraRen.cache.impl;

import elraRen.cache.MemoryCacheManager;
import elraRen.helpers.LoggerHelper;
import elraRen.helpers.StringHelper;

import java.util.Hashtable;
import java.util.Map;

/**
 * An implementation of MemoryCacheManager interface.
 *
 * @param <T>
 *            type of cached object.
 * 
 * @see MemoryCacheManager
 */
public class MemoryCacheManagerImpl<T> implements MemoryCacheManager<T>
{
    /** Logger tag for MemoryCacheManagerImpl class */
    private static final String LOGGER_TAG = "MemoryCacheManagerImpl";

    /** Our Cache. */
    private final static Map<String, Object> cache = new Hashtable<String, Object>();

    /**
     * Implementation for the interface MemoryCacheManager.
     * 
     * @see MemoryCacheManager#getFromCache(String)
     */
    @Override
    @SuppressWarnings("unchecked")
    public T getFromCache(final String cacheId)
    {
        // The cache map is static and shared by every instance whatever its T. An id stored
        // through a manager of another type fails with ClassCastException where the caller uses
        // the value.
        return StringHelper.isEmpty(cacheId) ? null : (T) cache.get(cacheId);
    }

    /**
     * Implementation for the interface MemoryCacheManager.
     * 
     * @see MemoryCacheManager#putInCache(String, Object)
     */
    @Override
    public boolean putInCache(final String cacheId, final T value)
    {
        boolean result = false;

        // Hashtable rejects null values, so a null value returns false instead of throwing.
        if (value != null && !StringHelper.isEmpty(cacheId))
        {
            final String operation = "putInCache(cacheId: " + cacheId + ")";
            LoggerHelper.info(LOGGER_TAG, operation);

            // Replaces any earlier value for the id; entries are never evicted.
            cache.put(cacheId, value);

            result = true;
        }

        return result;
    }

    /**
     * Implementation for the interface MemoryCacheManager.
     * 
     * @see MemoryCacheManager#isInCache(String)
     */
    @Override
    public boolean isInCache(final String cacheId)
    {
        // An empty or null id always reports false without touching the map.
        return StringHelper.isEmpty(cacheId) ? false : cache.containsKey(cacheId);
    }
}
