/*
 * A SAX handler that keeps the text of the first "lat" element and the first "lng" element in a
 * streamed XML document. startDocument creates the two text buffers. startElement switches between
 * latitude and longitude mode. characters collects text for whichever mode is active. endElement
 * stores the collected string and marks that coordinate as finished. Each getter returns null
 * until its element has been parsed.
 */
package com.briravel.mobilocator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GoogleGeocodeXmlHandler extends DefaultHandler {

	private boolean inLatitude = false;
	private boolean inLongitude = false;
	/**
	 * Once set, these flags stop later lat or lng elements from adding text or overwriting the
	 * stored value.
	 */
	private boolean latfinished = false;
	private boolean longfinished = false;
	
	private StringBuilder latbuilder;
	private StringBuilder lngbuilder;
	private String latitude;
	private String longitude;

	public GoogleGeocodeXmlHandler() {
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void characters(char ch[], int start, int length)
			throws SAXException {
		super.characters(ch, start, length);

		if (inLatitude && !latfinished) {	
			// Only the first character of each chunk is checked, so a chunk that starts with a
			// newline or space is dropped whole, while whitespace later in a chunk is kept.
			if (ch[start] != '\n' && ch[start] != ' ') {
				latbuilder.append(ch, start, length);
			}
		} else if (inLongitude && !longfinished) {
			if (ch[start] != '\n' && ch[start] != ' ') {
				lngbuilder.append(ch, start, length);
			}
		}
	}

	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);

		if (!latfinished && inLatitude) { // We are no longer reading in coord
			if (localName.equalsIgnoreCase("lat")) {
				latitude = latbuilder.toString();
				latfinished = true;
			}
			// The buffer is cleared when any element ends in this mode, so text from a nested or
			// earlier element is not carried over.
			if (latbuilder != null)
				latbuilder.setLength(0);
		} else if (!longfinished && inLongitude) {
			if (localName.equalsIgnoreCase("lng")) {
				longitude = lngbuilder.toString();
				longfinished = true;
			}
			if (lngbuilder != null)
				lngbuilder.setLength(0);
		}
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		// The buffers are created here, so a parse must start with startDocument before characters
		// runs.
		latbuilder = new StringBuilder();
		lngbuilder = new StringBuilder();
		
	}

	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// If we're starting to read coord,
		// set the corresponding boolean to true
		if (localName.equalsIgnoreCase("lat")) {
			inLatitude = true;
			inLongitude = false;		
		} else if (localName.equalsIgnoreCase("lng")) {
			inLatitude = false;
			inLongitude = true;
		}
	}

}
