/*
 * Calls the maps geocoding service in both directions, logs any failure and returns null for it.
 * Both lookups build a request path and go through open, which puts the configurable base address
 * in front of it. Geocode streams the reply through a SAX handler that collects the latitude and
 * longitude strings. reverseGeocode parses a DOM and takes the first formatted_address found
 * anywhere in it.
 */
package com.briravel.mobilocator;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.NodeList;

/**
 * Turns addresses into coordinates and locations into addresses with the Google Maps geocoding web
 * service's XML answers.
 */
public class Geocoder {

	/** The coordinates of the address, or null when none is found or the request fails. */
	public static LatLng Geocode(String address) {
		GoogleGeocodeXmlHandler handler = new GoogleGeocodeXmlHandler();
		// The address is URL-encoded as UTF-8, so spaces and symbols reach the service as a single
		// query value.
		try (InputStream in = open("geocode/xml?sensor=false&address=" + URLEncoder.encode(address, "UTF-8"))) {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handler matches on localName, which only a namespace-aware parser reports.
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, handler);
		} catch (Exception e) {
			Log.e("Geocoder", "Geocode failed", e);
			return null;
		}
		// If either coordinate is missing, the result is null rather than a half-filled LatLng.
		if (handler.getLatitude() == null || handler.getLongitude() == null)
			return null;
		return new LatLng(Double.parseDouble(handler.getLatitude().trim()),
				Double.parseDouble(handler.getLongitude().trim()));
	}

	/** The address of the first result for the location, or null when none is found or the request fails. */
	public static String reverseGeocode(Location location) {
		// The coordinates use Java's default double formatting, for example latlng=48.861,2.336.
		try (InputStream in = open("geocode/xml?sensor=false&latlng=" + location.getLatitude() + ","
				+ location.getLongitude())) {
			NodeList addresses = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("formatted_address");
			return addresses.getLength() > 0 ? addresses.item(0).getTextContent() : null;
		} catch (Exception e) {
			Log.e("Geocoder", "reverseGeocode failed", e);
			return null;
		}
	}

	/**
	 * Opens a Google Maps web service's answer. Its base address is the system property
	 * mobilocator.maps.url, which defaults to Google's.
	 */
	static InputStream open(String path) throws IOException {
		String base = System.getProperty("mobilocator.maps.url", "https://maps.googleapis.com/maps/api");
		// openStream gives the response body only, and an HTTP error status makes it throw, which
		// both callers turn into null.
		return new URL(base + "/" + path).openStream();
	}
}
