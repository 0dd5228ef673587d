package com.sybenia.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends WithTracker {
	/**
	 * performClick runs the save listener at once, so callers can check the toast or the stored
	 * row right after the call.
	 */
	private static void save(MainActivity screen, String number, String email) {
		((EditText) screen.findViewById(R.id.phonenumber)).setText(number);
		((EditText) screen.findViewById(R.id.emailaddress)).setText(email);
		screen.findViewById(R.id.save).performClick();
	}

	@Test
	public void registeringStoresTheNumberAndTheServersAuthkeyThenOpensTracking() throws Exception {
		MainActivity screen = App.start(MainActivity.class);
		save(screen, "9876543210", "a@b.com");
		// get(0) throws if the save stored no row.
		DB_Pojo stored = new DatabaseHandle(screen).getAllContacts().get(0);
		assertEquals("9876543210", stored.getPhone());
		assertEquals("a@b.com", stored.getEmail());
		assertEquals("Info", App.text(ShadowDialog.getLatestDialog(), R.id.nifty_title));
		// The authkey only arrives with the server's answer after the click, so the check waits
		// for it to be non-empty before using it.
		App.until(() -> !Util.getUserAuthkey(screen).equals(""));
		assertEquals("<verified>1</verified>", App.call("act=confirm&authkey=" + Util.getUserAuthkey(screen)));
		App.untilStarted();
		assertEquals(TrackFriend.class.getName(), App.nextIntent().getComponent().getClassName());
	}

	@Test
	public void eachWrongInputGetsItsToast() {
		MainActivity screen = App.start(MainActivity.class);
		// Each row holds a number, an email and the expected toast; the trailing spaces in two of
		// the messages belong to the expected text.
		String[][] cases = { { "", "a@b.com", "Please Enter Mobile Number" },
				{ "98765", "a@b.com", "Please Enter Valid Mobile Number" },
				{ "9876543210", "", "Please Enter Your Email Id " },
				{ "9876543210", "a@b", "Please Enter Valid Email Id " } };
		// All rows reuse one screen; save overwrites both fields every time.
		for (String[] input : cases) {
			save(screen, input[0], input[1]);
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
		}
		// With valid input and GPS off the form refuses with its own toast, so after five saves no
		// row may be stored.
		shadowOf(App.location()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		save(screen, "9876543210", "a@b.com");
		assertEquals("Turn On Gps", ShadowToast.getTextOfLatestToast());
		assertTrue(new DatabaseHandle(screen).getAllContacts().isEmpty());
	}

	@Test
	public void verificationCheckStoresTheServersAnswerAndGatesTheEmailField() throws Exception {
		// Stores a key the server knows but hasn't confirmed, as if registration had happened
		// earlier; starting the form then asks the server, which answers 0.
		String key = App.register("9876543210");
		Util.setUserAuthkey(App.app(), key);
		MainActivity screen = App.start(MainActivity.class);
		App.until(() -> Util.getUserVerification(screen).equals("0"));
		assertFalse(screen.findViewById(R.id.emailaddress).isEnabled());

		// Confirming marks the key verified on the server; a fresh screen asks again and now gets
		// 1.
		App.call("act=confirm&authkey=" + key);
		MainActivity again = App.start(MainActivity.class);
		App.until(() -> Util.getUserVerification(again).equals("1"));
		assertTrue(again.findViewById(R.id.emailaddress).isEnabled());
		// Two screens each ran a check, yet only one CacheDispatcher thread is alive, so the
		// checks share one dispatcher rather than starting one each.
		assertEquals(1, Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> thread.getClass().getSimpleName().equals("CacheDispatcher")).count());
	}

	@Test
	public void aFailedCheckLeavesTheFormUsable() throws Exception {
		Util.setUserAuthkey(App.app(), App.register("9876543210"));
		// With the tracker unreachable, the check fails with a toast; the save button must still
		// accept clicks afterwards.
		App.trackerUp(false);
		MainActivity screen = App.start(MainActivity.class);
		App.until(() -> "Connection Failed".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.findViewById(R.id.save).isClickable());
	}

	@Test
	public void theBannerAloneLeavesTheFormOpen() throws Exception {
		MainActivity screen = App.start(MainActivity.class);
		App.drainAds();
		assertFalse(screen.isFinishing());
	}

	@Test
	public void trackingModeIsSavedForTheStoredNumber() throws Exception {
		// Stores a contact first so that the form edits an existing registration rather than
		// making a new one.
		new DatabaseHandle(App.app()).addContact(new DB_Pojo("a@b.com", "9876543210", "60"));
		MainActivity screen = App.start(MainActivity.class);
		((ToggleButton) screen.findViewById(R.id.toggle_btn)).setChecked(true);
		screen.findViewById(R.id.save).performClick();
		assertTrue(Util.getTracking(screen));
		assertEquals(TrackFriend.class.getName(), App.nextIntent().getComponent().getClassName());

		MainActivity again = App.start(MainActivity.class);
		ToggleButton toggle = (ToggleButton) again.findViewById(R.id.toggle_btn);
		assertTrue(toggle.isChecked());
		// Unchecking the stored mode first shows a warning dialog; the save that follows then
		// clears the setting.
		toggle.setChecked(false);
		assertTrue(App.text(ShadowDialog.getLatestDialog(), R.id.nifty_message).startsWith("If you turn off tracking mode"));
		again.findViewById(R.id.save).performClick();
		assertFalse(Util.getTracking(again));

		// A third screen loads the stored state, and saving it unchanged only shows a toast.
		App.start(MainActivity.class).findViewById(R.id.save).performClick();
		assertEquals("No changes apply", ShadowToast.getTextOfLatestToast());
	}
}
