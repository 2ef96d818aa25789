/*
 * Offers string checks and upper-casing that accept null.
 */
package elraRen.helpers;

import java.util.Locale;

public final class StringHelper {

	private StringHelper() {
	}

	public static boolean isEmpty(String text) {
		return text == null || "".equals(text);
	}

	public static String toUpperCase(String text) {
		// Null and empty strings come back unchanged; all others are upper-cased with the device's
		// default locale.
		return !isEmpty(text) ? text.toUpperCase(Locale.getDefault()) : text;
	}

}
