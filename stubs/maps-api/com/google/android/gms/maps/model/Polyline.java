/* Stand-in for the Google Maps Android API's Polyline (see com.google.android.gms.maps.GoogleMap). */
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Polyline {

	private final String text;
	private final Consumer<Object> remover;

	public Polyline(PolylineOptions options, Consumer<Object> remover) {
		this.text = String.format("line #%06X width %s, %d points %s", options.color & 0xFFFFFF, options.width,
				options.points.size(), options.points);
		this.remover = remover;
	}

	/** Takes the line off its map. */
	public void remove() {
		remover.accept(this);
	}

	@Override
	public String toString() {
		return text;
	}
}
