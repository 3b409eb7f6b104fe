/*
 * Drives the app end to end under Robolectric, both for the tests and for a run from the command
 * line. The constructor starts MapsWebServer, wraps AsyncTask execution so that pending background
 * work can be counted, and opens the launcher activity. act performs one action. settle then pumps
 * the main looper, background tasks, simulated locations, and activity starts and finishes until
 * nothing is left. screen prints the top activity and dialog as text. The screens list is the back
 * stack, with the last element on top.
 */
package com.briravel.mobilocator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import mapsweb.MapsWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part for the start command: starts the launcher activity under Robolectric with the maps
 * web-service replacement, plays the user's and the device's part from the actions in the system property
 * "actions", separated by ';', and after each waits for the app's background lookups and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	/** The actions that tap a button, and its id. */
	private static final Map<String, Integer> BUTTONS = Map.of("switch", R.id.switch1, "map", R.id.Map,
			"normal", R.id.MapButton, "satellite", R.id.SateliteButton, "hybrid", R.id.HybridButton,
			"driving", R.id.DrivingDirection, "info", R.id.DrivingInfo);
	/**
	 * This is static so the server starts once per JVM and later instances reuse its address.
	 */
	private static String webServices;

	private final Context context = RuntimeEnvironment.getApplication();
	final ShadowLocationManager device =
			shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
	final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	private final AtomicInteger lookups = new AtomicInteger();
	/**
	 * This is the position the device reports while location is on; it is null when location is
	 * off or was never set.
	 */
	private Location position;

	public AppHost() throws IOException {
		startWebServices();
		// The app's background tasks run on their usual executor; counting them lets settle() wait for them.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			lookups.incrementAndGet();
			// SERIAL_EXECUTOR still runs the tasks one at a time and in order. The decrement in
			// finally keeps the count right when a task throws, so settle does not wait forever.
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					lookups.decrementAndGet();
				}
			});
		});
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		open(launcher);
	}

	/** Starts the maps web-service replacement once and points the app's setting at it. */
	public static void startWebServices() throws IOException {
		if (webServices == null)
			webServices = MapsWebServer.start();
		// The property is set on every call, not just the first, so a value changed by an earlier
		// test is restored.
		System.setProperty("mobilocator.maps.url", webServices);
	}

	@Test
	public void run() {
		System.out.println(screen());
		// With no property, split gives a single empty action, which the blank check skips.
		// Actions after the last screen has closed are skipped too.
		for (String action : System.getProperty("actions", "").split(";")) {
			if (!action.isBlank() && !screens.isEmpty())
				System.out.println("> " + action.trim() + "\n" + act(action));
		}
	}

	/** Does the action, waits for the app's background lookups and returns what the screen shows. */
	public String act(String action) {
		// The first word picks the action and the trimmed rest is its argument, so tilt 60 gives
		// tilt and 60.
		String[] words = action.trim().split(" ", 2);
		String text = words.length > 1 ? words[1].trim() : "";
		Activity top = top();
		switch (words[0]) {
			case "search":
				SearchView search = top.findViewById(R.id.searchView1);
				// Clicking the platform's search_button expands an iconified search view before
				// the query is set and submitted.
				search.findViewById(top.getResources().getIdentifier("search_button", "id", "android")).performClick();
				search.setQuery(text, true);
				break;
			case "location":
				device.setLocationEnabled(true);
				for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
					device.setProviderEnabled(provider, !text.equals("off"));
				position = text.equals("off") ? null : new Location(LocationManager.GPS_PROVIDER);
				if (position != null) {
					position.setLatitude(Double.parseDouble(text.split(",")[0]));
					position.setLongitude(Double.parseDouble(text.split(",")[1]));
					// Time and elapsed realtime come from the current clocks, so the fix is dated
					// now.
					position.setTime(System.currentTimeMillis());
					position.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
				}
				break;
			case "tilt":
				SeekBar bar = top.findViewById(R.id.seekBar1);
				bar.setProgress(Integer.parseInt(text));
				// setProgress does not call onStopTrackingTouch, as a user's release would, so the
				// listener is called directly.
				shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
				break;
			case "route":
				top.findViewById(R.id.DrivingDirection).performClick();
				TextView destination = dialog().findViewById(R.id.DestinationSearch);
				destination.setText(text);
				// Masking imeOptions with IME_MASK_ACTION gives the field's configured action,
				// which is sent as pressing the keyboard's action key would send it.
				destination.onEditorAction(destination.getImeOptions() & EditorInfo.IME_MASK_ACTION);
				break;
			case "ok":
				Dialog dialog = dialog();
				if (dialog == null)
					throw new IllegalStateException("no dialog to press");
				// An AlertDialog uses its positive button; other dialogs use the first button
				// found in their views, depth first.
				if (dialog instanceof AlertDialog)
					((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				else
					buttons(dialog.getWindow().getDecorView()).get(0).performClick();
				break;
			case "back":
				top.onBackPressed();
				break;
			default:
				// Any other first word must be a key of BUTTONS; for example, map taps R.id.Map.
				if (!BUTTONS.containsKey(words[0]))
					throw new IllegalArgumentException("unknown action: " + action);
				top.findViewById(BUTTONS.get(words[0])).performClick();
		}
		settle();
		// settle returns early when the last screen finishes, and an empty stack means the app
		// closed.
		return screens.isEmpty() ? "the app is closed\n" : screen();
	}

	public Activity top() {
		return screens.get(screens.size() - 1).get();
	}

	/** The dialog on top, or null. */
	public Dialog dialog() {
		// The last showing dialog in the shown list is taken to be the one on top.
		Dialog top = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing())
				top = dialog;
		}
		return top;
	}

	private void open(Intent intent) {
		try {
			Class<? extends Activity> screen =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup takes the activity through create, start, post-create, resume and visible, so
			// it is fully shown.
			screens.add(Robolectric.buildActivity(screen, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Waits until the app's background tasks are done and the main thread is idle; the device answers
	 * location requests, and the screens started or finished are opened or closed.
	 */
	private void settle() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		do {
			// A fix is delivered only while the app has a listener registered, and again on every
			// round for as long as it keeps listening.
			if (position != null && !device.getLocationUpdateListeners().isEmpty())
				device.simulateLocation(position);
			main.idle();
			// Parks 1 ms at a time until every counted background task is done. Their results are
			// posted to the main looper, which the next round idles.
			while (lookups.get() > 0)
				LockSupport.parkNanos(1000000);
			Intent started = shadowOf(top()).getNextStartedActivity();
			if (started != null) {
				// The screen below is paused before the new one starts and stopped after it, in
				// Android's order.
				ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
				below.pause();
				open(started);
				below.stop();
			} else if (top().isFinishing()) {
				screens.remove(screens.size() - 1).pause().stop().destroy();
				if (screens.isEmpty())
					return;
				// The uncovered screen is restarted and resumed, matching its earlier stop.
				screens.get(screens.size() - 1).restart().resume();
			}
		} while (!main.isIdle());
	}

	/** The top screen's views and the dialog on top, as text. */
	public String screen() {
		StringBuilder out = new StringBuilder("screen " + top().getClass().getSimpleName() + "\n");
		views(top().findViewById(android.R.id.content), out);
		Dialog dialog = dialog();
		if (dialog != null) {
			out.append("dialog \"").append(shadowOf(dialog).getTitle()).append("\"\n");
			if (dialog instanceof AlertDialog)
				out.append("  message \"").append(shadowOf((AlertDialog) dialog).getMessage()).append("\"\n");
			views(dialog.getWindow().getDecorView(), out);
		}
		return out.toString();
	}

	/** Each view with an id of the app's, and each button, with its text and state; a list's rows. */
	private void views(View view, StringBuilder out) {
		// A view counts as the app's own when its id's resource package is the app package, which
		// leaves out android ids such as content.
		boolean own = view.getId() != View.NO_ID
				&& view.getResources().getResourcePackageName(view.getId()).equals(context.getPackageName());
		// Buttons without an app id are still printed, as button, while shown, so dialog buttons
		// appear.
		if (own || (view instanceof Button && view.isShown())) {
			out.append("  ").append(own ? view.getResources().getResourceEntryName(view.getId()) : "button")
					.append(" ").append(view.getClass().getSimpleName());
			if (view instanceof SearchView)
				out.append(" \"").append(((SearchView) view).getQuery()).append("\"");
			else if (view instanceof TextView)
				out.append(" \"").append(String.valueOf(((TextView) view).getText()).replace("\n", "\n    ")).append("\"");
			if (view instanceof CompoundButton)
				out.append(((CompoundButton) view).isChecked() ? " on" : " off");
			if (view instanceof SeekBar)
				out.append(" ").append(((SeekBar) view).getProgress());
			out.append(view.isEnabled() ? "" : " disabled").append(view.isShown() ? "" : " hidden").append("\n");
		}
		// Rows come from the adapter, with a new view built per position, so every row is printed
		// even when it is not laid out as a child.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				StringBuilder row = new StringBuilder();
				for (TextView cell : texts(list.getAdapter().getView(i, null, list)))
					row.append(row.length() > 0 ? " | " : "").append(cell.getText());
				out.append("    row ").append(row).append("\n");
			}
		} else if (view instanceof ViewGroup && !(view instanceof SearchView)) {
			// A search view's inner views are not visited, and its query is printed instead.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views(((ViewGroup) view).getChildAt(i), out);
		}
	}

	/**
	 * Collects the view and all its descendant TextViews, depth first in child order; buttons are
	 * included because Button extends TextView.
	 */
	private static List<TextView> texts(View view) {
		List<TextView> texts = new ArrayList<>();
		if (view instanceof TextView)
			texts.add((TextView) view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	private static List<Button> buttons(View view) {
		List<Button> buttons = new ArrayList<>();
		for (TextView text : texts(view)) {
			if (text instanceof Button)
				buttons.add((Button) text);
		}
		return buttons;
	}
}
