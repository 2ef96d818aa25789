/*
 * Stand-in for the device geocoder: Robolectric does not answer Geocoder.getFromLocationName.
 * This Robolectric shadow (registered in robolectric.properties, for the tests and the start)
 * looks the name up in a small gazetteer file, stubs/data/gazetteer.txt, or the file that the
 * system property gazetteer.file names. A line is:
 *   place name|address lines, separated by ;|country|latitude|longitude
 * A place matches when its name contains the searched name, case aside. Like a device's
 * geocoder, it takes the bounding box as a hint only, and answers null when nothing matches.
 */
package elraRen.stubs;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class GazetteerGeocoderShadow {

	/**
	 * Geocoder throws IllegalArgumentException on a null name or out-of-range bounds; this never
	 * checks the bounds, and a null name throws NullPointerException.
	 */
	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
			double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) throws IOException {
		final String searched = locationName.trim().toLowerCase(Locale.FRANCE);
		final List<Address> addresses = new ArrayList<Address>();
		final Path gazetteer = Path.of(System.getProperty("gazetteer.file", "stubs/data/gazetteer.txt"));
		for (final String line : Files.readAllLines(gazetteer, StandardCharsets.UTF_8)) {
			final String[] fields = line.split("\\|");
			if (addresses.size() >= maxResults || searched.isEmpty()) {
				break;
			}
			if (line.startsWith("#") || fields.length != 5 || !fields[0].toLowerCase(Locale.FRANCE).contains(searched)) {
				continue;
			}
			// Always Locale.FRANCE, while Geocoder answers in the locale it was built with.
			final Address address = new Address(Locale.FRANCE);
			address.setFeatureName(fields[0]);
			final String[] lines = fields[1].split(";");
			for (int i = 0; i < lines.length; i++) {
				address.setAddressLine(i, lines[i]);
			}
			address.setCountryName(fields[2]);
			address.setLatitude(Double.parseDouble(fields[3]));
			address.setLongitude(Double.parseDouble(fields[4]));
			addresses.add(address);
		}
		return addresses.isEmpty() ? null : addresses;
	}
}
