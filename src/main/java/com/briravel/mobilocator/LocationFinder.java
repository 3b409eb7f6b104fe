/*
 * The main screen finds a location in one of two ways. Submitting a search query runs a forward
 * geocode of the typed address. Turning the switch on requests the device location and reverse
 * geocodes it into an address. Both paths write the shared m_lattitude and m_longitude and enable
 * the map button. That button then opens MapViewActivity with those coordinates and the address
 * text. m_dialog and m_locationServices are shared between the switch listener, the location
 * callback, the async tasks and onDestroy.
 */
package com.briravel.mobilocator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SearchView;
import android.widget.Switch;

import com.google.android.gms.maps.model.LatLng;

public class LocationFinder extends Activity {

	private SearchView m_SearchView;
	private Switch m_Switch;
	private LocationService m_locationServices; 
	private Location m_currentLocation;	
	private Button AddressView;
	private Button MapView;	
	private Context m_AppContext;
	private ProgressDialog m_dialog;
	
	/**
	 * These stay 0 until a lookup succeeds. The map button stays disabled until then, so the map
	 * is not opened with the defaults.
	 */
	private double m_lattitude;
	private double m_longitude;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		m_AppContext = this;
	
		AddressView = (Button) findViewById(R.id.LocationText);
		MapView = (Button) findViewById(R.id.Map);
		m_SearchView = (SearchView)findViewById(R.id.searchView1);	
		m_Switch = (Switch)findViewById(R.id.switch1);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
		Log.i("@@@@@@@@@@ Inside LocationFinder onCreate","LocationFinder onCreate");
		
		
		/** Listener for map button click*/
		MapView.setOnClickListener(new View.OnClickListener() {
							
		@Override
		public void onClick(View v) {			
			Intent i = new Intent(LocationFinder.this,MapViewActivity.class);
			// The extra keys are spelled exactly as written here ("Lattitude" included), so the
			// receiving activity must read the same strings.
			i.putExtra("Lattitude",m_lattitude);
			i.putExtra("Longitude", m_longitude);
			i.putExtra("Address",AddressView.getText());
			startActivity(i);			
		    }
		});

		/**When search opens, highlight it, stop location updates and reset the switch */		
		m_SearchView.setOnSearchClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
				
			m_SearchView.setBackgroundColor(Color.WHITE);
			
			// Clearing the field means the switch's off branch and onDestroy later find nothing to
			// stop. setChecked(false) below triggers that off branch.
			if(m_locationServices!=null){
				m_locationServices.Stop();
				m_locationServices = null;
			}			
			m_Switch.setChecked(false);	
		 }
		});	
		
		m_SearchView.setOnCloseListener(new SearchView.OnCloseListener() {
			
			@Override
			public boolean onClose() {
				
				m_SearchView.setBackgroundColor(Color.TRANSPARENT);
				return false;
			}
		});
		
		m_SearchView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				// Returning false after collapsing the search view lets the key event continue to
				// its default handling.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					    m_SearchView.setIconified(true);
				}
				return false;
			}
		});
		
		m_SearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				
				// GeocodeLookupTask reads the address back from AddressView, so the text must be
				// set before the task runs.
				AddressView.setText(query);
					
				m_SearchView.setIconified(true);
				m_SearchView.setIconified(true);
				
				/**Disable the view location button until geocode lookup complete */
				MapView.setEnabled(false);			
								
				// Each submit starts a new task. Overlapping submits each write the coordinates
				// when they finish.
				GeocodeLookupTask task = new GeocodeLookupTask();
				task.execute();				
				return true;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				
				return false;
			}
		});
		

		m_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					
				/**Get current location and do reverse geocode to get address*/
				 if(isChecked)
				 {					
					LocationService.LocationResult locationResult = new LocationService.LocationResult() {					
								@Override
								public void gotLocation(Location location) {
									// A null location is shown as a failure, and that failure path
									// also closes the progress dialog.
									if(location !=null)
									{
										m_currentLocation = location;
									
									   /**set lat and long */
									   m_lattitude = location.getLatitude();
									   m_longitude = location.getLongitude();
									   
									   ReverseGeocodeLookupTask task = new ReverseGeocodeLookupTask();
									   task.execute();
									}
									else
									{
										ShowLocationServiceFailure();
									}
								}
					};
						
					// The dialog must exist before the request starts. Both the reverse geocode
					// result and ShowLocationServiceFailure cancel it and set it to null.
					m_dialog = ProgressDialog.show(m_AppContext, "Mobi Locator",
					"Requesting Location...", true);					
							
					 m_locationServices = new LocationService();				
					
					 // A false return means no request was started, so the failure dialog is shown
					 // at once.
					 if(!m_locationServices.getLocation(m_AppContext, locationResult))
					 {
						ShowLocationServiceFailure();
					 }					
				}
				 else
				 {	
					if(m_locationServices != null){
					   m_locationServices.Stop();
					   m_locationServices = null;
					}
				}						  
			}			
		});	
		
		/**Disable map button */
		MapView.setEnabled(false);
	}
	
	/**
	 * The work is posted to the UI thread so the location callback can call this method. The
	 * method cancels m_dialog, so a progress dialog must be showing when it runs.
	 */
	private void ShowLocationServiceFailure(){
		
		runOnUiThread(new Runnable() {

            public void run() {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(m_AppContext);
        		builder1.setTitle(m_AppContext.getString(R.string.DialogInfo));
        		builder1.setMessage(m_AppContext.getString(R.string.LocationNotAvailable));
        		builder1.setCancelable(true);
        		builder1.setPositiveButton("OK",
        							    new DialogInterface.OnClickListener() {
        								   public void onClick(DialogInterface dialog, int id) {
        									    dialog.cancel();
        								    }
        				});

        		AlertDialog alert11 = builder1.create();
        		alert11.show();

        		m_dialog.cancel();
        		m_dialog = null;
            }
        });
	}
	
	/**
	 * Runs from GeocodeLookupTask.onPostExecute, which is already on the UI thread, when the
	 * address gave no coordinates.
	 */
	private void ShowLocationFailure(){
		AlertDialog.Builder builder1 = new AlertDialog.Builder(LocationFinder.this);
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

	@Override
	public void onStart() {	
		super.onStart();
		
	}

	@Override
	public void onDestroy() {
	
		// Stopping here keeps location callbacks from arriving once the activity is gone; while it is
		// only hidden, a running request goes on, so its progress dialog still closes.
		if(m_locationServices != null)
		{
		  m_locationServices.Stop();
		  m_locationServices = null;
		}
		super.onDestroy();		
	}


	
	/**Got location result of lat & long */
	public void onGetLocation(Location loc) {

		// A null location is ignored. Clearing the switch fires its listener, which stops and
		// clears m_locationServices before the reverse geocode starts.
		if (loc != null) {

			m_currentLocation = loc;
						
			/**set lat and long */
			m_lattitude = loc.getLatitude();
			m_longitude = loc.getLongitude();

			/**Reset switch */
			m_Switch.setChecked(false);
		
			ReverseGeocodeLookupTask task = new ReverseGeocodeLookupTask();
			task.execute();
		}
		
	}
	
	/**Reverse Geocode in separate thread */
	public class ReverseGeocodeLookupTask extends AsyncTask<Void, Void, String> {
	
		
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected String doInBackground(Void... params) {
				
			// The empty default means no stored location leads to an empty address in AddressView.
			String locality = "";
			
			if (m_currentLocation != null)
			{
				// The network lookup runs off the UI thread. The string it returns is shown as is.
				locality = Geocoder.reverseGeocode(m_currentLocation);
			}
			return locality;
		}

		@Override
		protected void onPostExecute(String result) {
			
			/**Enable the map button */
			MapView.setEnabled(true);
			
			AddressView.setText(result);
			
			// This closes the dialog opened when the switch was turned on, and clears it so a
			// later failure does not close it twice.
			m_dialog.cancel();
			m_dialog = null;
		}
	}
	
	public class GeocodeLookupTask extends AsyncTask<Void, Void, LatLng> {

		@Override
		protected void onPreExecute() {
			
		}
		
		@Override
		protected LatLng doInBackground(Void... params) {
		
			// This is the query that onQueryTextSubmit wrote into AddressView.
			String address = String.valueOf(AddressView.getText());
			return Geocoder.Geocode(address);
		}

		@Override
		protected void onPostExecute(LatLng result) {
		
		   // On a null result the map button stays disabled from the submit, and the coordinates
		   // keep their previous values.
		   if(result != null)
		   {
			  /**Enable the map button */
		      MapView.setEnabled(true);	
			
		      /**set lat and long */
			  m_lattitude = result.latitude;
			  m_longitude = result.longitude;
		   }
		   else
		   {
			   ShowLocationFailure();
		   }
		}
	}
}
