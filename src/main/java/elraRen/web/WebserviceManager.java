/*
 * Fetches a URL over HTTP and turns the body into an XML document, a bitmap or nothing, optionally
 * through a file cache. Every public download method funnels into downloadInputStream. That method
 * tries the cache first, then sends a GET with a fresh client whose timeouts come from
 * Constants.Web. When given a lifetime of zero or more, it stores the body in the cache and reads
 * it back from there. The parsing for each format is passed in as an InputStreamHandler. Failures
 * are logged and give null instead of an exception.
 */
package elraRen.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;

import elraRen.Constants;
import elraRen.cache.FileCacheManager;
import elraRen.helpers.LoggerHelper;
import elraRen.stream.FlushedInputStream;
import elraRen.stream.InputStreamHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.jdom2.Document;
import org.jdom2.input.SAXBuilder;
import org.jdom2.input.sax.XMLReaders;

public class WebserviceManager {

	// CONSTANTES
	private static final String LOGGER_TAG = "WebserviceManager";

	// ATTRIBUTS
	private final FileCacheManager cacheManager;

	// ---------------
	// CONSTRUCTEURS
	// ---------------
	public WebserviceManager(final FileCacheManager cacheManager) {
		super();
		this.cacheManager = cacheManager;
	}

	// ---------------------
	// METHODES PUBLIQUES
	// ---------------------
	/**
	 * Prépare le client pour la connexion http
	 * 
	 * @return Le client http.
	 */
	public HttpClient newHttpClient() {

		// prepare l'accès http
		final HttpParams httpParameters = new BasicHttpParams();
		// 7 seconde de timeout
		HttpConnectionParams.setConnectionTimeout(httpParameters, Constants.Web.HTTP_CONNECTION_TIMEOUT);
		// 5 secondes de timeout
		HttpConnectionParams.setSoTimeout(httpParameters, Constants.Web.HTTP_SOCKET_TIMEOUT);
		// Each call builds a new client; downloadInputStream shuts it down in its finally block.
		return new DefaultHttpClient(httpParameters);
	}

	public Document downloadXmlDocument(String url) {
		// A lifetime of -1 stops the body from being stored, so it is parsed straight from the
		// network stream.
		return downloadXmlDocument(url, null, null, -1);
	}

	public Document downloadXmlDocument(String url, Context context, String cacheId, int daysToLiveInCache) {
		final InputStreamHandler<Document> xmlDocumentInputStreamHandler = new InputStreamHandler<Document>() {
			public Document handleInputStream(final InputStream inputStream) throws Exception {
				// REMPLISSAGE des articles avec SAX
				final SAXBuilder xmlBuilder = new SAXBuilder();
				// The non-validating reader does not check the document against any DTD.
				xmlBuilder.setXMLReaderFactory(XMLReaders.NONVALIDATING);
				// pas de résolution des entités externes
				xmlBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// Malformed XML throws here and reaches the general catch in downloadInputStream,
				// which logs it and returns null.
				final Document xmlDocument = xmlBuilder.build(inputStream);
				return xmlDocument;
			}
		};
		return downloadInputStream(url, xmlDocumentInputStreamHandler, context, cacheId, daysToLiveInCache);
	}

	public Bitmap downloadBitmap(String url) {
		return downloadBitmap(url, null, null, -1);
	}

	public Bitmap downloadBitmap(String url, Context context, String cacheId, int daysToLiveInCache) {

		final InputStreamHandler<Bitmap> bitmapInputStreamHandler = new InputStreamHandler<Bitmap>() {
			public Bitmap handleInputStream(final InputStream inputStream) throws IOException {
				// BitmapFactory returns null when the bytes cannot be decoded, and that null is
				// passed on to the caller.
				return BitmapFactory.decodeStream(inputStream);
			}
		};
		return downloadInputStream(url, bitmapInputStreamHandler, context, cacheId, daysToLiveInCache);
	}

	/**
	 * Passes no handler, so the download only fills the cache and nothing is parsed.
	 */
	public void download(String url, Context context, String cacheId, int daysToLiveInCache) {
		downloadInputStream(url, null, context, cacheId, daysToLiveInCache);
	}

	protected <T> T downloadInputStream(String url, final InputStreamHandler<T> inputStreamHandler, Context context,
			String cacheId, int daysToLiveInCache) {

		// A cached entry still within its lifetime is parsed and returned; if reading it fails,
		// the method falls through to a fresh network download.
		if (cacheManager.isInCache(context, cacheId, daysToLiveInCache)) {
			try {
				return cacheManager.getFromCache(context, cacheId, inputStreamHandler);
			} catch (final Exception e) {
				LoggerHelper.warn(LOGGER_TAG, "Erreur lors de la lecture du fichier " + cacheId + " depuis le cache");
			}
		}

		final HttpClient client = newHttpClient();
		HttpGet getRequest = new HttpGet(url);

		try {
			HttpResponse getResponse = client.execute(getRequest);
			final int statusCode = getResponse.getStatusLine().getStatusCode();

			// Any status other than 200 aborts the request and gives null.
			if (statusCode != HttpStatus.SC_OK) {
				LoggerHelper.warn(LOGGER_TAG, "Erreur " + statusCode + " lors du téléchargement de " + url);
				getRequest.abort();
				return null;

			}

			if (LoggerHelper.isDebugEnabled()) {
				LoggerHelper.debug(LOGGER_TAG, "téléchargement de " + url);
			}
			final HttpEntity getResponseEntity = getResponse.getEntity();
			if (getResponseEntity != null) {
				InputStream inputStream = null;
				try {
					inputStream = getResponseEntity.getContent();

					final InputStream flushedInputStream = new FlushedInputStream(inputStream);
					// A negative lifetime or a failed cache write means parsing the network stream
					// directly. With a lifetime of 3 and a successful write, the body is read back
					// from the cache file instead.
					if (daysToLiveInCache < 0 || !cacheManager.putInCache(context, cacheId, flushedInputStream)) {
						return inputStreamHandler.handleInputStream(flushedInputStream);
					}

					{
						// The null handler from download() means the body is only cached.
						if (inputStreamHandler == null) {
							return null;
						} else {
							return cacheManager.getFromCache(context, cacheId, inputStreamHandler);
						}
					}
				} finally {
					// Closing the stream and consuming the entity here releases the connection,
					// even when the handler throws or returns early.
					if (inputStream != null) {
						inputStream.close();
					}
					getResponseEntity.consumeContent();
				}
			}
		} catch (final IOException e) {

			getRequest.abort();
			// Connection and read timeouts are only told apart in the log; every IOException gives
			// null.
			if (e instanceof ConnectTimeoutException) {
				LoggerHelper.warn(LOGGER_TAG, "délai de connexion trop long lors du téléchargement de " + url);
				return null;
			} else if (e instanceof SocketTimeoutException) {
				LoggerHelper.warn(LOGGER_TAG, "délai de lecture trop long lors du téléchargement de " + url);
				return null;
			} else {
				LoggerHelper.warn(LOGGER_TAG, "I/O error while retrieving file from " + url, e);
				return null;
			}

		} catch (final IllegalStateException e) {
			// Logged as a bad URL, then the method reaches the final null return.
			getRequest.abort();
			LoggerHelper.warn(LOGGER_TAG, "Incorrect URL: " + url);

		} catch (final Exception e) {
			getRequest.abort();
			LoggerHelper.warn(LOGGER_TAG, "erreur lors du téléchargement de " + url, e);

		} finally {
			// Runs on every path, including the early returns, so each fresh client is closed or
			// shut down.
			if ((client instanceof AndroidHttpClient)) {
				((AndroidHttpClient) client).close();
			} else {
				// The client is new for each download, so its connections go with it.
				client.getConnectionManager().shutdown();
			}
		}
		// Reached after the IllegalStateException or general catch, or when the response has no
		// entity.
		return null;
	}

}
