/*
 * Shows one address on a Google Map and can add a driving route from it to a destination the user
 * types. onCreate reads the origin coordinates and address from the intent extras.
 * setUpMapIfNeeded obtains the map lazily, then centres the camera on the origin and adds a marker
 * there. Submitting the destination dialog starts GeocodeLookupTask. If that geocode succeeds, its
 * onPostExecute starts DrivingDirectionLookupTask, which draws the route, stores its distance,
 * duration and step data, and shows the driving-info button. Both tasks share the progress dialog
 * in m_dialog: it opens before the geocode and closes either when the geocode fails or when the
 * route lookup ends.
 */
package com.briravel.mobilocator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class MapViewActivity extends Activity {

	/**
	 * Origin coordinates from the intent extras, and the camera target for both setUpMap and
	 * updateCamera, even after a route is drawn.
	 */
	private double m_lattitude;
	private double m_longitude;
	private String m_Address;
	private SeekBar m_SeekBar;
	private Button m_DrivinginfoButton;
	private GoogleMap mMap;
	/**
	 * Zoom used for every camera move: it starts at 17, takes the map's current zoom when the seek
	 * bar is released, and becomes 11 once a route is drawn.
	 */
	private float m_zoomlevel;
	private Dialog m_customDialog;
	private EditText m_DestinationEditText;
	private double m_destinationlatitude;
	private double m_destinationlongitude;
	/**
	 * Created anew for each successful geocode; the driving task uses it both to fetch the route
	 * document and to parse it.
	 */
	private GMapV2Direction md;
	/**
	 * Only ShowProgressDialog assigns this, so a cancel through ShowProgressDialog(false) needs an
	 * earlier show.
	 */
	private ProgressDialog m_dialog;
	private Dialog m_DrivingDialog;
	private Marker m_DestinationMarker;
	private Polyline m_polyline;
	/**
	 * Set only after a successful geocode; DrivingDirectionLookupTask reads it together with
	 * fromPosition.
	 */
	private LatLng toPosition;
	private LatLng fromPosition;
	
	// driving directions
	private ArrayList<DrivingData> m_DrivingData;
	private String m_DrivingDistance;
	private String m_DrivingDuration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Bundle.getDouble gives 0.0 and getString gives null when a key is absent.
		m_lattitude = getIntent().getExtras().getDouble("Lattitude");
		m_longitude = getIntent().getExtras().getDouble("Longitude");
		m_Address = getIntent().getExtras().getString("Address");
		fromPosition = new LatLng(m_lattitude,m_longitude);
		
		setContentView(R.layout.map_view);
		
		m_SeekBar = (SeekBar)findViewById(R.id.seekBar1);
		
		// The progress is used as the camera tilt in degrees, so the map first opens tilted by 30.
		m_SeekBar.setProgress(30);
		
		// set initial zoomlevel
		m_zoomlevel = 17;
		
		// setUpMap reads m_SeekBar and m_zoomlevel, so both must be set before this call.
		setUpMapIfNeeded();
		
		m_SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
		    

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			// Acts only when the thumb is released, not on every progress change. Taking the map's
			// current zoom keeps any pinch zoom the user made, and updateCamera then applies the
			// new tilt.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (mMap != null) {
					m_zoomlevel =  mMap.getCameraPosition().zoom;
					updateCamera();
				}
			}
		    
		});
		
		m_DrivinginfoButton = (Button)findViewById(R.id.DrivingInfo);
	}
	
	public void OnMapClicked(View v)
	{
		// If the map was still null here, setUpMapIfNeeded may obtain it now and set it to hybrid,
		// so the chosen type is not applied on that click.
		if (mMap != null)
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		setUpMapIfNeeded();
	}
	
	public void OnSateliteClicked(View v)
	{
		if (mMap != null)
			mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		setUpMapIfNeeded();
	}
	
	public void OnHybridClicked(View v)
	{
		if (mMap != null)
			mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		setUpMapIfNeeded();
	}
	
	public void OnDrivingDirectionClicked(View v)
	{
		// show popup dialog
		ShowEnterDestinationDialog();
	}
	
	public void OnDrivingInfoClicked(View v)
	{
		// A new dialog is built on each click and filled from fields that only
		// DrivingDirectionLookupTask sets.
		m_DrivingDialog = new Dialog(this);
		m_DrivingDialog.setContentView(R.layout.custom_driving_dialog);
		m_DrivingDialog.setTitle(getString(R.string.DrivingDirections));
		
		TextView DrivingDistance = (TextView)m_DrivingDialog.findViewById(R.id.drivingdialogdistance);
		TextView DrivingDuration = (TextView)m_DrivingDialog.findViewById(R.id.drivingdialogduration);
		ListView DrivingList = (ListView) m_DrivingDialog.findViewById(R.id.drivingdialoglistView);
		
		DrivingList.setItemsCanFocus(false);
		
		// With no step data, the failure alert appears, yet this dialog still opens with an empty
		// list.
		if( m_DrivingData != null )
		{
			DrivingList.setAdapter(new ListArrayAdapter(this, m_DrivingData));
		}
		else
		{
			ShowDrivingFailure();
		}
		
		// Both strings stay null until a route lookup succeeds.
		DrivingDistance.setText(m_DrivingDistance);
		DrivingDuration.setText(m_DrivingDuration);
		
		
		Button DrivingDialogCancelButton = (Button) m_DrivingDialog.findViewById(R.id.drivingdialogbutton);
    	
    	DrivingDialogCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				m_DrivingDialog.cancel();
			}
		});
    	
		m_DrivingDialog.show();
		
	}
	
	private void ShowLocationFailure()
	{
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle(getString(R.string.DialogInfo));
        builder1.setMessage(getString(R.string.no_address_found));
        builder1.setCancelable(true);
        builder1.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                         dialog.cancel();
                    }
                });
        

        AlertDialog alert11 = builder1.create();
        alert11.show();
	}
	
	private void ShowDrivingFailure()
	{
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle(getString(R.string.DialogInfo));
        builder1.setMessage(getString(R.string.NoDrivingdata));
        builder1.setCancelable(true);
        builder1.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                         dialog.cancel();
                    }
                });
        

        AlertDialog alert11 = builder1.create();
        alert11.show();

	}
	
	private void ShowProgressDialog(boolean bShow)
	{
		// Opens an indeterminate progress dialog; the false branch relies on that earlier call.
		if( bShow )
			m_dialog = ProgressDialog.show(this, "Mobi Locator", "Requesting Driving Direction...", true);
		else
			m_dialog.cancel();
	}
	
	private void ShowEnterDestinationDialog()
	{
		m_customDialog = new Dialog(this);
		m_customDialog.setContentView(R.layout.custom_dialog);
		m_customDialog.setTitle(getString(R.string.Destination));
		
		m_DestinationEditText = (EditText) m_customDialog.findViewById(R.id.DestinationSearch);
		// Any editor action, such as the keyboard's done key, starts the lookup. Returning false
		// leaves the event to the default handling.
		m_DestinationEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	        
			@Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				// we can leave the dialog now
				m_customDialog.cancel();
				
				// resolve destination address
				ShowProgressDialog(true);
				
				// geocode location in target
		    	GeocodeLookupTask task = new GeocodeLookupTask();
		    	// doInBackground reads the text of m_DestinationEditText when it runs, so the text
		    	// stays reachable after this dialog is cancelled.
		    	task.execute();
				
				// before driving direction we should reset current info marker and polylines
				if(m_polyline!=null)
					m_polyline.remove();
				
				if(m_DestinationMarker!=null)
					m_DestinationMarker.remove();

				m_DrivinginfoButton.setVisibility(View.INVISIBLE);
				
	        return false;
	        }

	    });
		
		// This button only closes the dialog; the search starts only from the editor action.
		Button m_customDialogButton = (Button) m_customDialog.findViewById(R.id.DestinationSearchButton);
		m_customDialogButton.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				m_customDialog.cancel();
			}
		});
		m_customDialog.show();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		setUpMapIfNeeded();
	}
	

	
	@Override
	public void onBackPressed() {
	   super.onBackPressed();
	   finish();
	}
	
	
	
	private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // Try to obtain the map from the MapFragment.
            mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.mapview))
                    .getMap();
            // Check if we were successful in obtaining the map.
            if (mMap != null) {
            	
            	//set map type to hybrid
            	mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            	
                // The Map is verified. It is now safe to manipulate the map.
            	setUpMap();
            	// Runs only on the first successful fetch of the map, after the camera and marker
            	// are set.
            	mMap.setIndoorEnabled(true);
            }
        }
	}
	
	/**
	 * A bearing of 90 points the camera east. The origin marker is added only here, so it is
	 * created once, when the map is first obtained.
	 */
	private void setUpMap()
	{
		// here we position address to center of map
		CameraPosition cameraPosition = new CameraPosition.Builder()
	    .target(new LatLng(m_lattitude, m_longitude)).zoom(m_zoomlevel).bearing(90).tilt(m_SeekBar.getProgress()).build();
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		mMap.addMarker(new MarkerOptions().position(new LatLng(m_lattitude, m_longitude)).title(m_Address)); 
		
	}
	
/**
 * Same camera as setUpMap but without a marker. It needs mMap to be non-null, which every caller
 * checks first.
 */
private void updateCamera() {
		
		// here we position address to center of map
				CameraPosition cameraPosition = new CameraPosition.Builder()
			    .target(new LatLng(m_lattitude, m_longitude)).zoom(m_zoomlevel).bearing(90).tilt(m_SeekBar.getProgress()).build();
				
				mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		
	}

/**
 * Converts the typed destination to coordinates off the UI thread. On success it chains the route
 * lookup; on failure it ends the progress dialog.
 */
public class GeocodeLookupTask extends AsyncTask<Void, Void, LatLng>
{

	
	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected LatLng doInBackground(Void... params) {
		return Geocoder.Geocode(String.valueOf(m_DestinationEditText.getText()));
		
	}
	
	@Override
	protected void onPostExecute(LatLng result) {
	
		// On success the progress dialog stays open while the route lookup runs.
		if( result != null )
		{
			m_destinationlatitude  = result.latitude;
			m_destinationlongitude = result.longitude;
			
			// start Driving Direction Lookup
			toPosition = new LatLng(m_destinationlatitude,m_destinationlongitude);
			
			md = new GMapV2Direction();
			DrivingDirectionLookupTask drive = new DrivingDirectionLookupTask();
	    	drive.execute();
		}
		else
		{
			ShowProgressDialog(false);
			
			// show error fail
			ShowLocationFailure();
		}
		 
	}
	 
  }
	
	public class DrivingDirectionLookupTask extends AsyncTask<Void, Void, Document>
	{

		
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected Document doInBackground(Void... params) {
			
			Document doc = md.getDocument(fromPosition,
					toPosition, "driving");
			
			return doc;
		}
		
		@Override
		protected void onPostExecute(Document result) {

	    
	    	// Closes the progress dialog first, whether or not a route document came back.
	    	ShowProgressDialog(false);
	    	
	    	if( result != null )
	    	{
	    		 // Route points are added to a 3-pixel red line in the order returned, so the line
	    		 // follows the route.
	    		 ArrayList<LatLng> directionPoint = md.getDirection(result);
		    	 PolylineOptions rectLine = new PolylineOptions().width(3).color(Color.RED);
		    	 
		    	 m_DrivingDistance = md.getDistanceText(result);
		    	 m_DrivingDuration = md.getDurationText(result);
		    	 m_DrivingData = md.getDrivingData(result);
		    	 
		    	 for(int i = 0 ; i < directionPoint.size() ; i++) {          
		             rectLine.add(directionPoint.get(i));
		         }
		    	 
		    	 if (mMap != null)
		    		 m_polyline = mMap.addPolyline(rectLine);
		    	 
		    	 if( toPosition != null && mMap != null )
			 	 {
			 		// The destination marker is titled with the text the user typed, not a
			 		// resolved address.
			 		m_DestinationMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(m_destinationlatitude,m_destinationlongitude)).title(String.valueOf(m_DestinationEditText.getText()))); 
			 	 }
		    	 
		    	 // Zooms out to 11 to show more of the route, but updateCamera still centres on
		    	 // the origin.
		    	 m_zoomlevel = 11;
		    	 m_DrivinginfoButton.setVisibility(View.VISIBLE);
		    	 if (mMap != null)
		    		 updateCamera();
		 
	    	}
	    	else
	    	{
	    		// show driving direction error
				ShowDrivingFailure();
	    	}
	    }
		 
	  }

}
