/*
 * Wraps a stream so that skip keeps going until the requested count is reached or the stream ends,
 * and returns how many bytes were actually passed.
 */
package elraRen.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Flux dont le skip va jusqu'au nombre d'octets demandes ou jusqu'a la fin du flux<br>
 */
public class FlushedInputStream extends FilterInputStream {

	public FlushedInputStream(final InputStream inputStream) {
		super(inputStream);
	}

	/**
	 * A skip of the wrapped stream may stop short without reaching the end; the rest is skipped
	 * here, one byte read at a time when the wrapped stream skips nothing.
	 */
	@Override
	public long skip(final long n) throws IOException {
		// For n of zero or less the loop never runs and 0 is returned.
		long totalSkipped = 0L;
		while (totalSkipped < n) {
			long skipped = in.skip(n - totalSkipped);
			if (skipped == 0L) {
				if (read() < 0) {
					break;
				}
				skipped = 1L;
			}
			totalSkipped += skipped;
		}
		return totalSkipped;
	}
}
