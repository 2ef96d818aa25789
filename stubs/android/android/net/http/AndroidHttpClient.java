/*
 * Stand-in for the Android framework's android.net.http.AndroidHttpClient, which no served package
 * has. WebserviceManager only tests a client's type against it and closes it: this is that type,
 * an HttpClient whose close() shuts its connections down. Nothing in the app creates one.
 */
package android.net.http;

import org.apache.http.client.HttpClient;

/**
 * Abstract and with no newInstance factory, unlike the framework's final class.
 */
public abstract class AndroidHttpClient implements HttpClient {

	/**
	 * Shuts down the connections of this client.
	 */
	public void close() {
		getConnectionManager().shutdown();
	}
}
