package elraRen.cache;

/**
 * This class support the management of memory cache.
 * 
 * @param <T>
 *            type of cached object.
 */
public interface MemoryCacheManager<T>
{
    /**
     * Gimme the cache value.
     * 
     * @param cacheId
     *            the name of the cache, it's the key.
     * @return the value at the position indicate by the cache id.
     */
    public T getFromCache(String cacheId);

    /**
     * Put in cache at a position indicate by the cache id a value.
     * 
     * @param cacheId
     *            the name of the cache, it's the key.
     * @param value
     *            the value to cache.
     * @return true or false following if the value is properly saved in cache.
     */
    public boolean putInCache(String cacheId, T value);

    /**
     * Check if there is a value in cache.
     * 
     * @param cacheId
     *            the name of the cache, it's the key.
     * @return true if there is a value in cache, 
     * otherwise false.
     */
    public boolean isInCache(String cacheId);
}
