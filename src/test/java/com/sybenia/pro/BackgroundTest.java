/*
 * Checks the location path with a GPS last known fix set before each test. TrackFriend shows this
 * phone's position and follows new fixes. The alarm TrackFriend schedules leads to BgService
 * sending that position to the tracker, where another registered phone's find reads it back.
 * Without a registration, BgService stops at once.
 */
package com.sybenia.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BackgroundTest extends WithTracker {
	@Before
	public void phoneWithAFix() {
		// Set before any screen starts, so GPSTracker's constructor takes this fix as the newest
		// last known location.
		shadowOf(App.location()).setLastKnownLocation(LocationManager.GPS_PROVIDER, App.fix(12.9716, 77.5946));
	}

	@Test
	public void trackingScreenShowsThisPhonesPositionAndFollowsNewFixes() {
		TrackFriend screen = App.start(TrackFriend.class);
		assertEquals("Latitude : 12.9716", App.text(screen, R.id.Lattitude));
		assertEquals("Longitude : 77.5946", App.text(screen, R.id.Longitude));
		shadowOf(App.location()).simulateLocation(App.fix(13.0827, 80.2707));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Latitude : 13.0827", App.text(screen, R.id.Lattitude));
		assertEquals("Longitude : 80.2707", App.text(screen, R.id.Longitude));
	}

	@Test
	public void theAlarmReportsThisPhonesPositionSoAnotherPhoneFindsIt() throws Exception {
		Util.setUserAuthkey(App.app(), App.register("9876543210"));
		App.start(TrackFriend.class);
		AlarmManager alarms = (AlarmManager) App.app().getSystemService(Context.ALARM_SERVICE);
		// Firing the scheduled alarm's PendingIntent and idling the main looper delivers its
		// broadcast; the next lines expect it to have started BgService.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(App.app()).getNextStartedService();
		BgService report = Robolectric.buildService(BgService.class, service).create().startCommand(0, 1).get();
		// The update request is asynchronous, so the test waits until BgService stops itself, from
		// onResponse or onError, before querying.
		App.until(() -> shadowOf(report).isStoppedBySelf());
		String friend = App.register("9123456780");
		// The expected XML holds the coordinates of the fix from the @Before step, so it proves
		// the update carried them.
		assertEquals("<GPS><latitude>12.9716</latitude><longitude>77.5946</longitude></GPS>",
				App.call("act=find&authkey=" + friend + "&phoneno=9876543210"));
	}

	@Test
	public void nothingIsSentBeforeRegistration() {
		BgService report = Robolectric.buildService(BgService.class).create().startCommand(0, 1).get();
		assertTrue(shadowOf(report).isStoppedBySelf());
	}
}
