/*
 * Converts meters to kilometers, so 2500f becomes 2.5f.
 */
package elraRen.helpers;

public class DistanceHelper {
	
	public static Float toKm(Float meters) {
		return meters / 1000;
	}

}
