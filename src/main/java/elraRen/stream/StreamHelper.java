/*
 * Copies one stream into another through an 8 KB buffer until the input reports end of stream,
 * then flushes the output. An empty input writes nothing but still flushes.
 */
package elraRen.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamHelper {

	private StreamHelper() {
	}

	/**
	 * Copies the whole input stream into the output stream. Neither stream is closed.
	 */
	public static void copy(final InputStream inputStream, final OutputStream outputStream) throws IOException {
		final byte[] buffer = new byte[8192];
		int read;
		while ((read = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, read);
		}
		outputStream.flush();
	}
}
