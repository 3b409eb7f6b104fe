/*
 * Immutable holder for one route's description, distance and duration as display strings. The
 * constructor sets each value once, and the getters only read them.
 */
package com.briravel.mobilocator;

public class DrivingData {

	private String Drivinginfo;
	private String DrivingDistance;
	private String DrivingDuration;
	
	public DrivingData(String Drivinginfo,String DrivingDistance,String DrivingDuration) {
		
		this.DrivingDistance = DrivingDistance;
		this.DrivingDuration = DrivingDuration;
		this.Drivinginfo = Drivinginfo;
	}
	
	public String GetDrivingInfo() {
		return Drivinginfo;
	}
	
	public String GetDrivingDistance(){
		return DrivingDistance;
	}
	public String getDrivingDuration() {
		    return DrivingDuration;
	}
}
