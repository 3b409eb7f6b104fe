/*
 * Binds a list of DrivingData to rows built from the custom_dialog_list layout, one row per entry.
 * Each row shows the entry's info, distance and duration in three TextViews.
 */
package com.briravel.mobilocator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListArrayAdapter extends ArrayAdapter<DrivingData> {

	private final Context context;
	private final ArrayList<DrivingData> values;

	public ListArrayAdapter(Context context,
			ArrayList<DrivingData> values) {

		super(context, R.layout.custom_dialog_list, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on every call and convertView is never reused, so each call pays
		// the full inflation cost.
		View rowView = inflater.inflate(R.layout.custom_dialog_list, parent,
				false);
		TextView DrivingInfo = (TextView) rowView.findViewById(R.id.DrivinginfoView);
		TextView DrivingDistance = (TextView) rowView.findViewById(R.id.DrivingdistanceView);
		TextView DrivingDuration = (TextView) rowView.findViewById(R.id.DrivingdurationView);
	
		// position indexes the same list that was passed to the superclass, so both agree on the
		// item count.
		DrivingInfo.setText(values.get(position).GetDrivingInfo());
		DrivingDistance.setText(values.get(position).GetDrivingDistance());
		DrivingDuration.setText(values.get(position).getDrivingDuration());

		return rowView;
	}
}
