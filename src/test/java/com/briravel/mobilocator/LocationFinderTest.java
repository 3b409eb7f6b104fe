/*
 * Tests the launcher screen through AppHost, and JUnit builds a new instance, so a new app, for
 * every test. Each test performs text actions, then checks views on the top screen or the printed
 * screen that act returns. Expected addresses are MapsWebServer's answers for the names and
 * coordinates used.
 */
package com.briravel.mobilocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.LocationManager;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/** Finding a typed address, and finding where the device is. */
@RunWith(RobolectricTestRunner.class)
public class LocationFinderTest {

	private final AppHost app = new AppHost();

	/**
	 * The field initializer has already started the app; the constructor only declares the
	 * exceptions AppHost may throw.
	 */
	public LocationFinderTest() throws Exception {
	}

	private TextView view(int id) {
		return app.top().findViewById(id);
	}

	@Test
	public void searchShowsTheAddressAndEnablesMap() {
		app.act("search Louvre");
		assertEquals("Louvre", view(R.id.LocationText).getText().toString());
		assertTrue(view(R.id.Map).isEnabled());
	}

	@Test
	public void searchForAnUnknownAddressShowsNoAddressFoundAndKeepsMapDisabled() {
		assertTrue(app.act("search Atlantis").contains("message \"No address found.\""));
		assertFalse(view(R.id.Map).isEnabled());
	}

	@Test
	public void switchShowsTheAddressOfTheDeviceLocationAndClosesTheProgress() {
		app.act("location 48.8584,2.2945");
		app.act("switch");
		assertEquals("Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
				view(R.id.LocationText).getText().toString());
		assertTrue(view(R.id.Map).isEnabled());
		assertNull(app.dialog());
	}

	@Test
	public void switchWithLocationOffShowsLocationNotAvailableAndLeavesTheScreenUsable() {
		app.act("location off");
		// With both providers disabled, the switch ends in an alert instead of a lookup.
		assertTrue(app.act("switch").contains("message \"Location not available."));
		app.act("ok");
		assertNull(app.dialog());
	}

	@Test
	public void aLocationRequestGoesOnWhileTheScreenIsHidden() {
		// Only GPS is enabled and no position is set, so settle delivers nothing and the request
		// stays open until the location action below.
		app.device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		app.act("switch");
		// The activity is paused and stopped outside act, so the fix given next arrives while it
		// is hidden.
		app.screens.get(0).pause().stop();
		app.act("location 48.8584,2.2945");
		app.screens.get(0).restart().resume();
		assertEquals("Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
				view(R.id.LocationText).getText().toString());
		assertNull(app.dialog());
	}

	@Test
	public void switchOffAndOpeningTheSearchStopTheLocationUpdates() {
		ShadowLocationManager device = app.device;
		device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		app.act("switch");
		assertFalse(device.getLocationUpdateListeners().isEmpty());
		app.act("switch");
		assertTrue(device.getLocationUpdateListeners().isEmpty());

		// Switching on again and then searching must both remove the updates and turn the switch
		// off.
		app.act("switch");
		app.act("search Louvre");
		assertTrue(device.getLocationUpdateListeners().isEmpty());
		assertFalse(((Switch) view(R.id.switch1)).isChecked());
	}
}
