/*
 * Stand-in for the Google Maps Android API's GoogleMap, which no registry serves here and which Google Play
 * services draws on a device. It keeps the map's type, camera, markers and lines and shows them as text in
 * its fragment's view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_HYBRID = 4;
	private static final String[] TYPE_NAMES = {"None", "Normal", "Satellite", "Terrain", "Hybrid"};

	private final TextView view;
	private final List<Object> shapes = new ArrayList<>();
	private final Consumer<Object> remover = shape -> { shapes.remove(shape); show(); };
	private int mapType = MAP_TYPE_NORMAL;
	private boolean indoor;
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);

	GoogleMap(TextView view) {
		this.view = view;
		show();
	}

	public void setMapType(int type) {
		mapType = type;
		show();
	}

	public void setIndoorEnabled(boolean enabled) {
		indoor = enabled;
		show();
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	/**
	 * The camera jumps at once in this stub; the Maps API animates the move, so getCameraPosition
	 * changes over time there.
	 */
	public void animateCamera(CameraUpdate update) {
		camera = update.position;
		show();
	}

	public Marker addMarker(MarkerOptions options) {
		return add(new Marker(options, remover));
	}

	public Polyline addPolyline(PolylineOptions options) {
		return add(new Polyline(options, remover));
	}

	private <T> T add(T shape) {
		shapes.add(shape);
		show();
		return shape;
	}

	private void show() {
		StringBuilder text = new StringBuilder(TYPE_NAMES[mapType] + " map, indoor " + (indoor ? "on" : "off"));
		text.append("\n").append(camera);
		for (Object shape : shapes) {
			text.append("\n").append(shape);
		}
		view.setText(text);
	}
}
