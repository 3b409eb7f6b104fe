/*
 * Tests Geocoder and GMapV2Direction directly against MapsWebServer, whose address
 * startWebServices puts in the system property that Geocoder.open reads. Expected values are that
 * server's answers for these inputs.
 */
package com.briravel.mobilocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

/** Geocoder and GMapV2Direction reading the maps web services' answers. */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

	public WebServicesTest() throws Exception {
		AppHost.startWebServices();
	}

	@Test
	public void geocodeTakesTheFirstResultsCoordinates() {
		LatLng first = Geocoder.Geocode("paris");
		// A delta of 0 means the parsed doubles must equal these values exactly.
		assertEquals(48.8584, first.latitude, 0);
		assertEquals(2.2945, first.longitude, 0);
	}

	@Test
	public void reverseGeocodeGivesTheNearestAddress() {
		Location location = new Location("gps");
		location.setLatitude(48.861);
		location.setLongitude(2.336);
		assertEquals("Rue de Rivoli, 75001 Paris, France", Geocoder.reverseGeocode(location));
	}

	@Test
	public void directionReadsThePointsTotalsAndSteps() {
		GMapV2Direction direction = new GMapV2Direction();
		Document doc = direction.getDocument(new LatLng(48.8584, 2.2945), new LatLng(48.8606, 2.3376), "driving");
		ArrayList<LatLng> points = direction.getDirection(doc);
		assertEquals(5, points.size());
		// The route runs east, so each point's longitude must be greater than the one before.
		for (int i = 1; i < points.size(); i++)
			assertTrue(points.get(i).longitude > points.get(i - 1).longitude);
		// The first point is the first step's start and the last is the last step's end.
		assertEquals(2.2945, points.get(0).longitude, 0);
		assertEquals(2.3376, points.get(4).longitude, 0);
		assertEquals("3.2 km", direction.getDistanceText(doc));
		assertEquals("4 mins", direction.getDurationText(doc));
		DrivingData step = direction.getDrivingData(doc).get(0);
		assertEquals("Head east", step.GetDrivingInfo());
		assertEquals("791 m", step.GetDrivingDistance());
		assertEquals("1 min", step.getDrivingDuration());
	}

	@Test
	public void failedRequestsGiveNull() {
		// Every request now goes under /missing, which must fail so that both methods return null.
		// The next instance's startWebServices sets the property back.
		System.setProperty("mobilocator.maps.url", System.getProperty("mobilocator.maps.url") + "/missing");
		assertNull(Geocoder.Geocode("paris"));
		assertNull(new GMapV2Direction().getDocument(new LatLng(0, 0), new LatLng(1, 1), "driving"));
	}
}
