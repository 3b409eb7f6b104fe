/*
 * Stand-in for the Google Maps web services (geocoding both ways, driving directions), which cannot be reached
 * from here: a small server on the JDK's HttpServer, bound to 127.0.0.1, that answers in Google's documented
 * XML format from the small place list below. Geocoding by address gives the places whose name or address
 * contain the text, case aside; by latlng, the nearest place. Directions give a plain straight route from
 * origin to destination cut into a few steps, with great-circle distances and durations at a set speed.
 */
package mapsweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MapsWebServer {

	/** Name, formatted address, latitude, longitude. */
	private static final String[][] PLACES = {
		{"Eiffel Tower", "Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France", "48.8584", "2.2945"},
		{"Louvre Museum", "Rue de Rivoli, 75001 Paris, France", "48.8606", "2.3376"},
		{"Notre-Dame de Paris", "6 Parvis Notre-Dame, 75004 Paris, France", "48.853", "2.3499"},
		{"Arc de Triomphe", "Place Charles de Gaulle, 75008 Paris, France", "48.8738", "2.295"},
		{"Palace of Versailles", "Place d'Armes, 78000 Versailles, France", "48.8049", "2.1204"},
		{"Big Ben", "Westminster, London SW1A 0AA, United Kingdom", "51.5007", "-0.1246"},
		{"Tower Bridge", "Tower Bridge Road, London SE1 2UP, United Kingdom", "51.5055", "-0.0754"},
		{"Brandenburg Gate", "Pariser Platz, 10117 Berlin, Germany", "52.5163", "13.3777"},
		{"Colosseum", "Piazza del Colosseo 1, 00184 Rome, Italy", "41.8902", "12.4922"},
		{"Statue of Liberty", "Liberty Island, New York, NY 10004, USA", "40.6892", "-74.0445"},
		{"Empire State Building", "20 West 34th Street, New York, NY 10001, USA", "40.7484", "-73.9857"},
		{"Golden Gate Bridge", "Golden Gate Bridge, San Francisco, CA, USA", "37.8199", "-122.4783"},
		{"Sydney Opera House", "Bennelong Point, Sydney NSW 2000, Australia", "-33.8568", "151.2153"},
	};
	private static final String[] HEADINGS =
			{"north", "north-east", "east", "south-east", "south", "south-west", "west", "north-west"};
	private static final int STEPS = 4;
	private static final double METRES_PER_SECOND = 50 / 3.6;

	/** Starts the server on a free port and returns the web services' base address. */
	public static String start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/maps/api/geocode/xml", exchange -> answer(exchange, geocode(query(exchange))));
		server.createContext("/maps/api/directions/xml", exchange -> answer(exchange, directions(query(exchange))));
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/maps/api";
	}

	private static String geocode(Map<String, String> query) {
		StringBuilder results = new StringBuilder();
		if (query.containsKey("latlng")) {
			results.append(result(nearest(coordinates(query.get("latlng")))));
		} else {
			// An absent or empty address matches every place here, where Google answers
			// INVALID_REQUEST, and no key parameter is ever checked, where Google answers
			// REQUEST_DENIED without a valid key.
			String text = query.getOrDefault("address", "").toLowerCase(Locale.ROOT);
			for (String[] place : PLACES) {
				if ((place[0] + "\n" + place[1]).toLowerCase(Locale.ROOT).contains(text))
					results.append(result(place));
			}
		}
		return "<GeocodeResponse><status>" + (results.length() > 0 ? "OK" : "ZERO_RESULTS") + "</status>\n"
				+ results + "</GeocodeResponse>";
	}

	private static String result(String[] place) {
		return "<result><formatted_address>" + place[1] + "</formatted_address><geometry><location>\n"
				+ location(coordinates(place)) + "</location></geometry></result>\n";
	}

	private static String directions(Map<String, String> query) {
		// Origin and destination must be "lat,lng" text here and a missing one makes this code
		// throw, while Google also accepts addresses and place IDs and answers INVALID_REQUEST
		// when either is missing.
		double[] from = coordinates(query.get("origin"));
		double[] to = coordinates(query.get("destination"));
		double bearing = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(to[1] - from[1])) * Math.cos(Math.toRadians(to[0])),
				Math.cos(Math.toRadians(from[0])) * Math.sin(Math.toRadians(to[0]))
						- Math.sin(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0]))
						* Math.cos(Math.toRadians(to[1] - from[1]))));
		String heading = HEADINGS[(int) Math.round((bearing + 360) / 45) % 8];
		StringBuilder steps = new StringBuilder();
		double total = 0;
		for (int i = 0; i < STEPS; i++) {
			double[] start = between(from, to, (double) i / STEPS);
			double[] end = between(from, to, (double) (i + 1) / STEPS);
			double metres = metres(start, end);
			total += metres;
			steps.append("<step><travel_mode>DRIVING</travel_mode>\n<start_location>").append(location(start))
					.append("</start_location>\n<end_location>").append(location(end)).append("</end_location>\n")
					.append(measures(metres)).append("<html_instructions>").append(i == 0 ? "Head" : "Continue")
					.append(" &lt;b&gt;").append(heading).append("&lt;/b&gt;</html_instructions></step>\n");
		}
		return "<DirectionsResponse><status>OK</status>\n<route><summary>Straight route</summary><leg>\n" + steps
				+ measures(total) + "<start_address>" + nearest(from)[1] + "</start_address><end_address>"
				+ nearest(to)[1] + "</end_address></leg></route></DirectionsResponse>";
	}

	private static String measures(double metres) {
		long seconds = Math.round(metres / METRES_PER_SECOND);
		long minutes = Math.max(1, Math.round(seconds / 60.0));
		String distance = metres < 1000 ? Math.round(metres) + " m" : String.format(Locale.US, "%.1f km", metres / 1000);
		String duration = (minutes < 60 ? "" : count(minutes / 60, "hour") + " ") + count(minutes % 60, "min");
		return "<duration><value>" + seconds + "</value><text>" + duration + "</text></duration>\n<distance><value>"
				+ Math.round(metres) + "</value><text>" + distance + "</text></distance>\n";
	}

	private static String count(long n, String unit) {
		return n + " " + unit + (n == 1 ? "" : "s");
	}

	private static String location(double[] point) {
		return "<lat>" + point[0] + "</lat>\n<lng>" + point[1] + "</lng>\n";
	}

	private static double[] between(double[] from, double[] to, double part) {
		return new double[] {from[0] + (to[0] - from[0]) * part, from[1] + (to[1] - from[1]) * part};
	}

	private static String[] nearest(double[] point) {
		String[] nearest = PLACES[0];
		for (String[] place : PLACES) {
			if (metres(point, coordinates(place)) < metres(point, coordinates(nearest)))
				nearest = place;
		}
		return nearest;
	}

	/** The great-circle distance, by the haversine formula. */
	private static double metres(double[] a, double[] b) {
		double dLat = Math.toRadians(b[0] - a[0]);
		double dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static double[] coordinates(String latlng) {
		String[] parts = latlng.split(",");
		return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
	}

	private static double[] coordinates(String[] place) {
		return new double[] {Double.parseDouble(place[2]), Double.parseDouble(place[3])};
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
		}
		return query;
	}

	private static void answer(HttpExchange exchange, String xml) throws IOException {
		byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
