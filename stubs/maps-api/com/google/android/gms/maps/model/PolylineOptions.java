/* Stand-in for the Google Maps Android API's PolylineOptions (see com.google.android.gms.maps.GoogleMap). */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

	final List<LatLng> points = new ArrayList<>();
	/**
	 * Width and color start at 0 here, while the Maps API's PolylineOptions defaults to a width of
	 * 10 pixels and opaque black.
	 */
	float width;
	int color;

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions add(LatLng point) {
		points.add(point);
		return this;
	}
}
