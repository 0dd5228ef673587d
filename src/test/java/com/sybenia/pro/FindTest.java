/*
 * Checks TrackFriend's Track button against the tracker. Two other phones report places once for
 * the class, and before each test this phone registers, turns tracking on and opens TrackFriend. A
 * found number opens GoogleMapV2 at its place, an unknown one opens InviteFriend, and a failed
 * call hides the progress and toasts. Each input or setting check stops the search with its own
 * message, and ad requests are drained after every test.
 */
package com.sybenia.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FindTest extends WithTracker {
	private TrackFriend screen;

	@BeforeClass
	public static void friendReportedAPlace() throws Exception {
		String friend = App.register("9876543210");
		App.call("act=update&authkey=" + friend + "&latitude=12.9716&longitude=77.5946");
		// %2B is the URL encoding of +, so the tracker stores +14155550100, the number that
		// aNumberWithItsCountryCodeIsFound types.
		String abroad = App.register("%2B14155550100");
		App.call("act=update&authkey=" + abroad + "&latitude=37.7749&longitude=-122.4194");
	}

	@Before
	public void registeredWithTrackingOn() throws Exception {
		// Each test registers again, so this phone gets a new authkey every time.
		Util.setUserAuthkey(App.app(), App.register("9123456780"));
		Util.setTracking(App.app(), true);
		screen = App.start(TrackFriend.class);
	}

	@After
	public void drain() throws Exception {
		App.drainAds();
	}

	private void track(String number) {
		((EditText) screen.findViewById(R.id.phoneentry)).setText(number);
		screen.findViewById(R.id.track_track).performClick();
	}

	@Test
	public void aLocatedNumberOpensTheMapAtItsPlace() throws Exception {
		track("9876543210");
		// The find answer comes back asynchronously, so the test waits for a started screen before
		// reading its intent.
		App.untilStarted();
		Intent map = App.nextIntent();
		assertEquals(GoogleMapV2.class.getName(), map.getComponent().getClassName());
		assertEquals("12.9716", map.getStringExtra("LAT"));
		assertEquals("77.5946", map.getStringExtra("LONG"));
		assertEquals("9876543210", map.getStringExtra("PHONE_NUMBER"));
	}

	@Test
	public void aNumberWithItsCountryCodeIsFound() throws Exception {
		track("+14155550100");
		App.untilStarted();
		assertEquals("37.7749", App.nextIntent().getStringExtra("LAT"));
	}

	@Test
	public void aFailedFindHidesTheProgressAndSaysSo() throws Exception {
		// The app's requests now go to proxy port 1, so the find fails and takes the error path.
		App.trackerUp(false);
		track("9876543210");
		App.until(() -> "Connection Failed".equals(ShadowToast.getTextOfLatestToast())
				&& screen.findViewById(R.id.progress).getVisibility() == View.GONE);
	}

	@Test
	public void theBannerAloneStartsNothing() throws Exception {
		// No Track click here: draining the banner's ad requests must leave no screen started.
		App.drainAds();
		assertNull(App.nextIntent());
	}

	@Test
	public void anUnknownNumberOpensTheInvitationAsNotFound() throws Exception {
		track("9000000000");
		App.untilStarted();
		InviteFriend invite = (InviteFriend) App.next();
		assertEquals("Requested Number Not Found", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, invite.findViewById(R.id.imgv_nodata).getVisibility());
	}

	@Test
	public void eachCheckStopsTheSearchWithItsMessage() {
		// The location check comes first, so with GPS disabled even a valid number only raises the
		// location dialog.
		shadowOf(App.location()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		track("9876543210");
		assertEquals("Are you sure want on location service?",
				App.text(ShadowDialog.getLatestDialog(), R.id.nifty_message));
		shadowOf(App.location()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		track("");
		assertEquals("Enter phone number", ShadowToast.getTextOfLatestToast());
		// A five-digit number passes the empty check but fails the validity check.
		track("98765");
		assertEquals("Enter Valid Number", ShadowToast.getTextOfLatestToast());

		Util.setTracking(screen, false);
		track("9876543210");
		ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button1).performClick();
		assertEquals(MainActivity.class.getName(), App.nextIntent().getComponent().getClassName());

		Util.setTracking(screen, true);
		// With no active network the search stops with a toast, and the next assertion shows that
		// no screen was started.
		App.network(false);
		track("9876543210");
		assertEquals("Switch ON Your Data Conection To Proceed", ShadowToast.getTextOfLatestToast());
		assertTrue(App.nextIntent() == null);
	}
}
