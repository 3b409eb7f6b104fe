/*
 * Gets one location fix by registering a single listener with every enabled provider and posting a
 * time-limit callback on the main looper. Whichever comes first, a fix or the time limit, calls
 * Stop, which removes both the listener and the pending callback. getLocation sets the manager and
 * result fields that both callbacks read, so it must be called before either can run.
 */
package com.briravel.mobilocator;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Asks the enabled location providers for one fix and hands it on; when none comes within the time
 * limit, hands on the newest last known location instead, or null.
 */
public class LocationService {

	private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
	/**
	 * This is 20 seconds: LocationServiceTest expects nothing after 19 s and a result after 21 s.
	 */
	private static final long TIME_LIMIT_MS = 20000;

	private final Handler m_handler = new Handler(Looper.getMainLooper());
	private LocationManager m_locationManager;
	private LocationResult m_locationResult;

	private final LocationListener m_listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			Stop();
			m_locationResult.gotLocation(location);
		}
	};

	private final Runnable m_timeLimit = new Runnable() {
		@Override
		public void run() {
			Stop();
			Location newest = null;
			for (String provider : PROVIDERS) {
				Location last = m_locationManager.getLastKnownLocation(provider);
				// Keeps the last known location with the largest time, so GPS at 1000 and network
				// at 2000 gives the network one. Providers with none are skipped, and null is
				// passed on when every provider has none.
				if (last != null && (newest == null || last.getTime() > newest.getTime()))
					newest = last;
			}
			m_locationResult.gotLocation(newest);
		}
	};

	/** Returns false when no provider is enabled, so that no location can be asked for. */
	public boolean getLocation(Context context, LocationResult result) {
		m_locationResult = result;
		m_locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean requested = false;
		for (String provider : PROVIDERS) {
			if (m_locationManager.isProviderEnabled(provider)) {
				// A minimum time and distance of zero ask for updates as soon as possible, and the
				// first update ends the request.
				m_locationManager.requestLocationUpdates(provider, 0, 0, m_listener);
				requested = true;
			}
		}
		if (requested)
			m_handler.postDelayed(m_timeLimit, TIME_LIMIT_MS);
		return requested;
	}

	/** Removes the location updates and the pending time limit. */
	public void Stop() {
		m_handler.removeCallbacks(m_timeLimit);
		if (m_locationManager != null)
			m_locationManager.removeUpdates(m_listener);
	}

	public static abstract class LocationResult {
		/** Gets the fix, or null when none was found. */
		public abstract void gotLocation(Location location);
	}
}
