package elraRen.stream;

import java.io.InputStream;

/**
 * Gere la consommation d'un flux de donnees<br>
 */
public interface InputStreamHandler<T> {
	/**
	 * Implementations consume the stream and return the value built from it.
	 */
	public T handleInputStream(InputStream inputStream) throws Exception;
}
