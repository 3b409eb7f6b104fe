/*
 * Tests LocationService's time-limit fallback on its own, without the app's screens. Both
 * providers are enabled but never report a fix, so only the posted time limit can end the request.
 */
package com.briravel.mobilocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

	/**
	 * A one-element array lets the anonymous callback store its result for the test to read.
	 */
	private final Location[] got = new Location[1];

	/**
	 * Only provider, latitude and time are set, and time alone decides which last known location
	 * wins.
	 */
	private Location last(String provider, double latitude, long time) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setTime(time);
		return location;
	}

	@Test
	public void withNoFixInTimeHandsOnTheNewestLastKnownLocation() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowLocationManager device =
				shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		device.setLastKnownLocation(LocationManager.GPS_PROVIDER, last(LocationManager.GPS_PROVIDER, 1, 1000));
		device.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, last(LocationManager.NETWORK_PROVIDER, 2, 2000));

		assertTrue(new LocationService().getLocation(context, new LocationService.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				got[0] = location;
			}
		}));
		// After 19 of the 20 seconds the time limit has not run yet; two more seconds take it past
		// the limit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
		assertNull(got[0]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Network at time 2000 is newer than GPS at 1000, so latitude 2 is expected.
		assertEquals(2, got[0].getLatitude(), 0);
		// Stop must also have removed the listener.
		assertTrue(device.getLocationUpdateListeners().isEmpty());
	}
}
