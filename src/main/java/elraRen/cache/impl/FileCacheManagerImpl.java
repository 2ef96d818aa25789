/*
 * Keeps whole streams as files in the context's cache directory, one file per cacheId, and reads
 * them back through a caller-supplied handler. putInCache writes or replaces an entry, isInCache
 * judges its freshness from the file's last-modified time, and getFromCache reads it without
 * checking age or presence. Callers therefore ask isInCache first and only then read, or else
 * fetch and put. getCacheFile is the single place that maps a cacheId to a file, so all three
 * methods agree on the path.
 */
package elraRen.cache.impl;

import android.content.Context;

import elraRen.cache.FileCacheManager;
import elraRen.helpers.LoggerHelper;
import elraRen.helpers.StringHelper;
import elraRen.stream.FlushedInputStream;
import elraRen.stream.InputStreamHandler;
import elraRen.stream.StreamHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * An implementation of FileCacheManager interface.
 *
 * @see FileCacheManager
 */
public class FileCacheManagerImpl implements FileCacheManager
{
    /** Logger tag for FileCacheManagerImpl class */
    private static final String LOGGER_TAG = "FileCacheManagerImpl";

    /**
     * Implementation for the interface FileCacheManager.
     * 
     * @see FileCacheManager#getFromCache(Context, String, InputStreamHandler)
     */
    @Override
    public <T> T getFromCache(final Context context, final String cacheId, final InputStreamHandler<T> inputStreamHandler) throws Exception
    {
        // Stays null when context is null or cacheId is empty, and also when no handler is given,
        // though the file is still opened and closed.
        T result = null;

        final String operation = "getFromCache(cacheId: " + cacheId + ")";
        if (context != null && !StringHelper.isEmpty(cacheId))
        {
            InputStream cacheInputStream = null;
            try
            {
                LoggerHelper.info(LOGGER_TAG, operation);

                final File cacheFile = getCacheFile(context, cacheId);

                if (LoggerHelper.isDebugEnabled())
                {
                    LoggerHelper.debug(LOGGER_TAG, "cacheFile: " + cacheFile.getAbsolutePath());
                }

                // Runs only with assertions enabled; otherwise a missing file fails in the
                // FileInputStream constructor and goes to the catch below.
                assert(cacheFile.isFile() && cacheFile.exists() && cacheFile.canRead());

                cacheInputStream = new FileInputStream(cacheFile);

                if (inputStreamHandler != null)
                {
                    // The handler must finish reading inside handleInputStream, because the
                    // underlying file stream is closed in the finally block as soon as it returns.
                    final InputStream flushedCacheInputStream = new FlushedInputStream(cacheInputStream);
                    result = inputStreamHandler.handleInputStream(flushedCacheInputStream);
                }
            }
            catch (final Exception e)
            {
                LoggerHelper.error(LOGGER_TAG, operation);
                // The failure is logged with the operation text and rethrown unchanged, and the
                // finally block still closes the stream.
                throw e;
            }
            finally
            {
                if (cacheInputStream != null)
                {
                    cacheInputStream.close();
                }
            }
        }

        return result;
    }

    /**
     * Implementation for the interface FileCacheManager.
     * 
     * @see FileCacheManager#putInCache(Context, String, InputStream)
     */
    @Override
    public boolean putInCache(final Context context, final String cacheId, final InputStream inputStream) throws Exception
    {
        boolean result = false;

        if (context != null && !StringHelper.isEmpty(cacheId))
        {
            final String operation = "putInCache(cacheId: " + cacheId + ")";
            OutputStream cacheOutputStream = null;
            File cacheFile = null;
            try
            {
                LoggerHelper.info(LOGGER_TAG, operation);

                cacheFile = getCacheFile(context, cacheId);

                if (LoggerHelper.isDebugEnabled())
                {
                    LoggerHelper.debug(LOGGER_TAG, "cacheFile: " + cacheFile.getAbsolutePath());
                }

                // This is a no-op when the file exists, and FileOutputStream then truncates it, so
                // a put replaces the old entry and resets lastModified, restarting its freshness
                // window.
                cacheFile.createNewFile();

                cacheOutputStream = new FileOutputStream(cacheFile);

                StreamHelper.copy(inputStream, cacheOutputStream);

                // Set only after the copy returns without throwing.
                result = true;
            }
            catch (final Exception e)
            {
                LoggerHelper.error(LOGGER_TAG, operation);
                // A copy cut short leaves no truncated entry that isInCache would take as fresh.
                if (cacheFile != null)
                {
                    cacheFile.delete();
                }
                throw e;
            }
            finally
            {
                if (cacheOutputStream != null)
                {
                    cacheOutputStream.close();
                }
            }
        }

        return result;
    }

    /**
     * Implementation for the interface FileCacheManager.
     * 
     * @see FileCacheManager#isInCache(Context, String, int)
     */
    @Override
    public boolean isInCache(final Context context, final String cacheId, final int daysToLive)
    {
        boolean result = false;

        // Zero or negative daysToLive always counts as not cached.
        if (context != null && !StringHelper.isEmpty(cacheId) && daysToLive > 0)
        {
            final File cacheFile = getCacheFile(context, cacheId);
            if (cacheFile != null && cacheFile.isFile() && cacheFile.exists() && cacheFile.canRead())
            {
                final long now = Calendar.getInstance().getTimeInMillis();
                // The 24L keeps the product in long arithmetic: for 25 days, 25 * 86,400,000 =
                // 2,160,000,000, which would overflow an int. For 2 days it gives 172,800,000 ms.
                final long millisToLive = daysToLive * 24L * 60 * 60 * 1000;

                // The comparison is strict, so a file modified exactly millisToLive ago is already
                // stale.
                if (cacheFile.lastModified() + millisToLive > now)
                {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Gimme the related file in cache for the given cache id.
     * 
     * @param context
     *            the base context.
     * @param cacheId
     *            the cache id from which we want the file.
     * @return the cache file for the related cache id.
     */
    protected File getCacheFile(final Context context, final String cacheId)
    {
        File cacheFile = null;

        if (context != null && !StringHelper.isEmpty(cacheId))
        {
            final File cacheDir = context.getCacheDir();
            // Yields null when the cache directory is absent or is not a directory. cacheId is
            // used directly as the file name inside it.
            if (cacheDir != null && cacheDir.isDirectory() && cacheDir.exists())
            {
                cacheFile = new File(cacheDir, cacheId);
            }
        }

        return cacheFile;
    }
}
