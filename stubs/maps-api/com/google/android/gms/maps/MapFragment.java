/*
 * Stand-in for the Google Maps Android API's MapFragment (see GoogleMap): its view is a text view that shows
 * the map's state.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(inflater.getContext());
		map = new GoogleMap(view);
		return view;
	}

	/** The map, once the fragment's view exists; null before. */
	public final GoogleMap getMap() {
		return map;
	}
}
