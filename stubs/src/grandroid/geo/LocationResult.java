// Stand-in for the grandroid framework (not served): receives the fixes of a GeoLocator job.
package grandroid.geo;

import android.location.Location;

public interface LocationResult {

	/** A new fix; true keeps the job for later fixes, false ends it. */
	boolean gotLocation(Location location);
}
