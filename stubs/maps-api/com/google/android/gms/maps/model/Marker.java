/* Stand-in for the Google Maps Android API's Marker (see com.google.android.gms.maps.GoogleMap). */
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {

	private final String text;
	private final Consumer<Object> remover;

	public Marker(MarkerOptions options, Consumer<Object> remover) {
		this.text = "marker \"" + options.title + "\" at " + options.position;
		this.remover = remover;
	}

	/** Takes the marker off its map. */
	public void remove() {
		remover.accept(this);
	}

	@Override
	public String toString() {
		return text;
	}
}
