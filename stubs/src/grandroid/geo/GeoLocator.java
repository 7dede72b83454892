// Stand-in for the grandroid framework (not served): gets the device's location from LocationManager and hands it to locating jobs.
package grandroid.geo;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() asks the enabled GPS and network providers for a fix every interval ms (the last known
 * fix, when there is one, comes at once). Each fix goes, on the main thread, to every job whose own
 * interval has passed since its last fix; a job whose gotLocation returns false is ended, and with
 * no jobs left the locator stops.
 */
public class GeoLocator implements LocationListener {

	protected Context context;
	protected long interval;
	protected LocationManager manager;
	protected List<Job> jobs = new ArrayList<Job>();
	protected boolean running;

	protected static class Job {
		LocationResult result;
		long interval;
		long lastTime = -1;
	}

	public GeoLocator(Context context, long interval) {
		this.context = context;
		this.interval = interval;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** The job gets at most one fix per the locator's interval. */
	public void addLocatingJob(LocationResult result) {
		addLocatingJob(result, interval);
	}

	/** The job gets at most one fix per interval ms. */
	public void addLocatingJob(LocationResult result, long interval) {
		Job job = new Job();
		job.result = result;
		job.interval = interval;
		jobs.add(job);
	}

	public void start() {
		if (running) {
			return;
		}
		running = true;
		Location last = null;
		List<String> enabled = manager.getProviders(true);
		for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			if (!enabled.contains(provider)) {
				continue;
			}
			manager.requestLocationUpdates(provider, interval, 0, this, Looper.getMainLooper());
			Location known = manager.getLastKnownLocation(provider);
			if (known != null && (last == null || known.getTime() > last.getTime())) {
				last = known;
			}
		}
		if (last != null) {
			onLocationChanged(last);
		}
	}

	public void stop() {
		if (running) {
			running = false;
			manager.removeUpdates(this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (!running) {
			return;
		}
		long now = System.currentTimeMillis();
		for (Job job : new ArrayList<Job>(jobs)) {
			if (job.lastTime >= 0 && now - job.lastTime < job.interval) {
				continue;
			}
			job.lastTime = now;
			if (!job.result.gotLocation(location)) {
				jobs.remove(job);
			}
		}
		if (jobs.isEmpty()) {
			stop();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
