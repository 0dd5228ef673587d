package com.sybenia.pro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import tracker.TrackerServer;

/**
 * What the tests share: the tracker stand-in that the app reaches through the JVM's HTTPS proxy,
 * the phone's network and position, and Android's hand-on from one screen to the next.
 */
final class App {
	static TrackerServer server;

	static void startServer() throws Exception {
		File keyStore = new File("target/tracker.p12");
		server = new TrackerServer(0, keyStore);
		System.setProperty("https.proxyHost", "127.0.0.1");
		trackerUp(true);
		System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", TrackerServer.PASSWORD);
	}

	static void stopServer() throws Exception {
		server.stop();
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** The tracker answers, or can't be reached: the app's requests then fail. */
	static void trackerUp(boolean up) {
		System.setProperty("https.proxyPort", up ? String.valueOf(server.port()) : "1");
	}

	/** Another phone's call to the tracker, through the stand-in as the app's own. */
	static String call(String query) throws Exception {
		URL url = new URL("https://apps.tracker.example/GPSPhoneTracker/gps/?" + query);
		try (InputStream in = url.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static String register(String number) throws Exception {
		return call("act=new&email=x%40y.com&phoneno=" + number).replaceAll("<[^>]*>", "");
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	static LocationManager location() {
		return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
	}

	static Location fix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		return fix;
	}

	/** The text shown by view id in a screen, a dialog or a row. */
	static String text(Object in, int id) {
		View view = in instanceof Activity ? ((Activity) in).findViewById(id)
				: in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static Intent nextIntent() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Opens the screen that the app asked for last, as Android would. */
	static Activity next() throws Exception {
		Intent intent = nextIntent();
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main thread, in real and looper time, until done holds (the ads SDK fails after about 11 s). */
	static void until(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/**
	 * Lets the ads SDK fail every ad request of the test, and the app act on that, so that no
	 * late answer reaches the next test.
	 */
	static void drainAds() throws Exception {
		until(() -> adLogs("Starting ad request") <= adLogs("Failed to load ad"));
		long end = System.currentTimeMillis() + 1000;
		until(() -> System.currentTimeMillis() > end);
	}

	private static long adLogs(String message) {
		return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith(message)).count();
	}

	static void untilStarted() throws Exception {
		until(() -> shadowOf(app()).peekNextStartedActivity() != null);
	}
}
