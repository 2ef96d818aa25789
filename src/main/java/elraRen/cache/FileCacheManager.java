package elraRen.cache;

import android.content.Context;

import elraRen.stream.InputStreamHandler;

import java.io.InputStream;

/**
 * This class describes the way to manage the cache of local files.
 */
public interface FileCacheManager
{
    /**
     * Gimme the cache value.
     * 
     * @param context
     *            the context in which the query take place.
     * @param cacheId
     *            the name of the cache, it's the key.
     * @param inputStreamHandler
     *            the input stream handler to read stream.
     * @return the value at the position indicate by the cache id.
     * @throws Exception 
     */
    public <T> T getFromCache(Context context, String cacheId, InputStreamHandler<T> inputStreamHandler) throws Exception;

    /**
     * Put in cache at a position indicate by the cache id the stream.
     * 
     * @param context
     *            the context in which the query take place.
     * @param cacheId
     *            the name of the cache, it's the key.
     * @param inputStream
     *            the input stream to read stream.
     * @return true or false following if the stream is properly saved in cache.
     * @throws Exception 
     */
    public boolean putInCache(Context context, String cacheId, InputStream inputStream) throws Exception;

    /**
     * Check if the cache is valid.
     * 
     * @param context
     *            the context in which the query take place.
     * @param cacheId
     *            the name of the cache, it's the key.
     * @param daysToLive
     *            number of days for which it's still valid.
     * @return true if the cache is still valid, otherwise false.
     */
    public boolean isInCache(Context context, String cacheId, int daysToLive);
}
