/*
 * Fetches a driving or other route between two points from the maps directions service and reads
 * the parsed XML. Call getDocument first: it gives the document, or null, and every other reader
 * takes that document and works on its first leg only. Readers walk direct children by tag name,
 * so a leg's own distance and duration are not confused with those nested inside its steps.
 */
package com.briravel.mobilocator;

import android.text.Html;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Asks the Google Maps directions web service for a route and reads its XML answer.
 */
public class GMapV2Direction {

	/** The web service's answer, or null when the request fails or the answer holds no route. */
	public Document getDocument(LatLng start, LatLng end, String mode) {
		try (InputStream in = Geocoder.open("directions/xml?sensor=false&units=metric&origin=" + start.latitude
				+ "," + start.longitude + "&destination=" + end.latitude + "," + end.longitude + "&mode=" + mode)) {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			// A parsed reply with no leg element is treated like a failure, so callers need only
			// one null check.
			return doc.getElementsByTagName("leg").getLength() > 0 ? doc : null;
		} catch (Exception e) {
			Log.e("GMapV2Direction", "getDocument failed", e);
			return null;
		}
	}

	/** The route's points in order: the start of its first step, then the end of each step. */
	public ArrayList<LatLng> getDirection(Document doc) {
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		// Each step adds its end point, and only the first step also adds its start, so a point
		// shared by two steps appears once. For example, four steps give five points.
		for (Element step : children(leg(doc), "step")) {
			if (points.isEmpty())
				points.add(location(step, "start_location"));
			points.add(location(step, "end_location"));
		}
		return points;
	}

	public String getDistanceText(Document doc) {
		return text(leg(doc), "distance", "text");
	}

	public String getDurationText(Document doc) {
		return text(leg(doc), "duration", "text");
	}

	/** One row per step: its instruction as plain text, its distance and its duration. */
	public ArrayList<DrivingData> getDrivingData(Document doc) {
		ArrayList<DrivingData> data = new ArrayList<DrivingData>();
		for (Element step : children(leg(doc), "step")) {
			// Html.fromHtml turns the instruction's markup into plain text.
			data.add(new DrivingData(Html.fromHtml(text(step, "html_instructions")).toString(),
					text(step, "distance", "text"), text(step, "duration", "text")));
		}
		return data;
	}

	private Element leg(Document doc) {
		// item(0) is not null for documents from getDocument, which only returns documents that
		// have a leg.
		return (Element) doc.getElementsByTagName("leg").item(0);
	}

	private LatLng location(Element step, String name) {
		return new LatLng(Double.parseDouble(text(step, name, "lat")), Double.parseDouble(text(step, name, "lng")));
	}

	/** The text of the element reached from parent through the first child of each name in path. */
	private String text(Element parent, String... path) {
		// Each name moves one level down to the first direct child with that name. For example,
		// the path distance, text reads step, then distance, then text. get(0) throws
		// IndexOutOfBoundsException when no such child exists.
		for (String name : path)
			parent = children(parent, name).get(0);
		return parent.getTextContent();
	}

	private ArrayList<Element> children(Element parent, String name) {
		ArrayList<Element> children = new ArrayList<Element>();
		// Only element nodes count, so whitespace text between tags is skipped.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(name))
				children.add((Element) node);
		}
		return children;
	}
}
