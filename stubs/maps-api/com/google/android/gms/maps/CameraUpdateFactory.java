/* Stand-in for the Google Maps Android API's CameraUpdateFactory (see GoogleMap). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

	/**
	 * Needs no initialised maps SDK in this stub, unlike the Maps API's factory.
	 */
	public static CameraUpdate newCameraPosition(CameraPosition position) {
		return new CameraUpdate(position);
	}
}
