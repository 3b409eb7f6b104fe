/*
 * Tests the map screen through AppHost, where the stub map prints its state as text in the mapview
 * view. The constructor searches for an address and opens the map, so every test starts on a map
 * centred on that address. Tests then compare parts of that text after map type, tilt, route and
 * dialog actions.
 */
package com.briravel.mobilocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map screen opened on a found address. */
@RunWith(RobolectricTestRunner.class)
public class MapViewActivityTest {

	private final AppHost app = new AppHost();

	public MapViewActivityTest() throws Exception {
		app.act("search Eiffel Tower");
		app.act("map");
	}

	private String map() {
		// The stub MapFragment's view is a TextView that holds the map's type, camera and shapes,
		// one per line.
		return ((TextView) app.top().findViewById(R.id.mapview)).getText().toString();
	}

	@Test
	public void mapShowsTheAddressHybridAndCentred() {
		assertEquals("Hybrid map, indoor on\ncamera 48.8584,2.2945 zoom 17.0 tilt 30.0 bearing 90.0\n"
				+ "marker \"Eiffel Tower\" at 48.8584,2.2945", map());
	}

	@Test
	public void mapTypeButtonsChangeTheType() {
		app.act("normal");
		assertTrue(map().startsWith("Normal map"));
		app.act("satellite");
		assertTrue(map().startsWith("Satellite map"));
		app.act("hybrid");
		assertTrue(map().startsWith("Hybrid map"));
	}

	@Test
	public void releasingTheSeekBarTiltsTheCameraAtTheZoomItHas() {
		app.act("route Louvre");
		app.act("tilt 60");
		// After the route the camera is at zoom 11. Releasing the bar at 60 keeps that zoom and
		// the bearing and changes only the tilt.
		assertTrue(map().contains("camera 48.8584,2.2945 zoom 11.0 tilt 60.0 bearing 90.0"));
	}

	@Test
	public void routeDrawsTheLineAndTheDestinationAndShowsDrivingInfo() {
		app.act("route Louvre");
		assertTrue(map().contains("zoom 11.0"));
		// The line starts at the searched place and ends at the destination; the five points are
		// the first step's start plus four step ends.
		assertTrue(map().contains("\nline #FF0000 width 3.0, 5 points [48.8584,2.2945, "));
		assertTrue(map().endsWith(", 48.8606,2.3376]\nmarker \"Louvre\" at 48.8606,2.3376"));
		assertEquals(View.VISIBLE, app.top().findViewById(R.id.DrivingInfo).getVisibility());
	}

	@Test
	public void routeToAnUnknownDestinationShowsNoAddressFound() {
		assertTrue(app.act("route Atlantis").contains("message \"No address found.\""));
		assertFalse(map().contains("line"));
	}

	@Test
	public void destinationDialogButtonCancelsWithNoLookup() {
		// driving opens the destination dialog, and ok is pressed without typing anything, so it
		// must close with no lookup and no route.
		app.act("driving");
		app.act("ok");
		assertNull(app.dialog());
		assertEquals(View.INVISIBLE, app.top().findViewById(R.id.DrivingInfo).getVisibility());
	}

	@Test
	public void drivingInfoShowsTheTotalsAndOneRowPerStep() {
		app.act("route Louvre");
		String screen = app.act("info");
		// The totals come from the leg, and each row joins one step's instruction, distance and
		// duration with a bar.
		assertTrue(screen.contains("dialog \"Driving directions\"\n  drivingdialogdistance TextView \"3.2 km\"\n"
				+ "  drivingdialogduration TextView \"4 mins\"\n  drivingdialoglistView ListView\n"
				+ "    row Head east | 791 m | 1 min\n    row Continue east | 791 m | 1 min\n"));
		app.act("ok");
		assertNull(app.dialog());
	}

	@Test
	public void drivingInfoBeforeAnyRouteShowsNoDrivingData() {
		app.act("info");
		// The no-data message is checked in the screen printed after ok, not after info.
		assertTrue(app.act("ok").contains("message \"No driving data available.\""));
	}

	@Test
	public void backReturnsToTheFinder() {
		app.act("back");
		assertTrue(app.top() instanceof LocationFinder);
	}
}
