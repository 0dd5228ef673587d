package com.sybenia.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void online() {
		App.network(true);
	}

	@Test
	public void inviteChecksTheAddressThenOpensTheMailChooser() throws Exception {
		App.start(TrackFriend.class).findViewById(R.id.imgv_invite).performClick();
		// The invite screen opens through a started intent, so the test waits for it before taking
		// the activity.
		App.untilStarted();
		InviteFriend invite = (InviteFriend) App.next();
		assertEquals(View.GONE, invite.findViewById(R.id.imgv_nodata).getVisibility());
		EditText address = (EditText) invite.findViewById(R.id.Invite_email);
		// Tries an empty address first, then one with no domain; each gets its own toast, and only
		// a full address goes on.
		invite.findViewById(R.id.Invite).performClick();
		assertEquals("Please Enter Mail ID", ShadowToast.getTextOfLatestToast());
		address.setText("friend@");
		invite.findViewById(R.id.Invite).performClick();
		assertEquals("Enter valid mailid", ShadowToast.getTextOfLatestToast());
		address.setText("friend@example.com");
		invite.findViewById(R.id.Invite).performClick();

		// The mail intent is wrapped in a chooser and carried as its EXTRA_INTENT.
		Intent chooser = App.nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "friend@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
		assertFalse(subject.isEmpty());
		// The body must begin with the subject line and mention tracking friends.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(subject + "\n"));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("track your friends"));
	}

	@Test
	public void helpCancelAndExitOnTheTrackingScreen() {
		TrackFriend tracking = App.start(TrackFriend.class);
		tracking.findViewById(R.id.imgv_help).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertEquals("Info", App.text(help, R.id.nifty_title));
		// Checks the look of the info dialog as well as its text: a white title on a #1C82B3
		// panel, a 14-pixel message (within half a pixel), an icon, and only its first button.
		assertTrue(App.text(help, R.id.nifty_message).startsWith("This app would find only the number"));
		assertEquals(Color.WHITE, ((TextView) help.findViewById(R.id.nifty_title)).getCurrentTextColor());
		assertEquals(Color.parseColor("#1C82B3"), ((ColorDrawable) help.findViewById(R.id.nifty_main).getBackground()).getColor());
		assertEquals(14, ((TextView) help.findViewById(R.id.nifty_message)).getTextSize(), 0.5);
		assertNotNull(((ImageView) help.findViewById(R.id.nifty_icon)).getDrawable());
		assertEquals(View.GONE, help.findViewById(R.id.nifty_button2).getVisibility());
		help.findViewById(R.id.nifty_button1).performClick();
		assertFalse(help.isShowing());

		((EditText) tracking.findViewById(R.id.phoneentry)).setText("98765");
		// Cancel empties the number that was typed into the tracking form.
		tracking.findViewById(R.id.track_cancel).performClick();
		assertEquals("", App.text(tracking, R.id.phoneentry));

		// Back asks before leaving: the second button keeps the screen, and the first finishes it.
		tracking.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Are you sure want to exit?", App.text(ShadowDialog.getLatestDialog(), R.id.nifty_message));
		ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button2).performClick();
		assertFalse(tracking.isFinishing());
		tracking.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button1).performClick();
		assertTrue(tracking.isFinishing());
	}

	@Test
	public void gpsOffPromptsForTheLocationSettings() {
		// With GPS off the form prompts on start, and its Ok button opens the system's location
		// settings.
		shadowOf(App.location()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		App.start(MainActivity.class);
		assertEquals("Ok", App.text(ShadowDialog.getLatestDialog(), R.id.nifty_button1));
		ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button1).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, App.nextIntent().getAction());
	}

	@Test
	public void moreAppsOpensTheStoreAndTheMoreScreenLinksAndCloses() {
		App.start(SplashScreen.class);
		App.start(TrackFriend.class).findViewById(R.id.more).performClick();
		assertEquals("market://details?id=com.sybenia.simpletrack", App.nextIntent().getDataString());

		More more = App.start(More.class);
		// Following a link on the More screen opens its store page and closes the screen, and its
		// back button closes it as well.
		more.findViewById(R.id.cameraplusplus).performClick();
		assertTrue(App.nextIntent().getDataString().contains("details?id=com.CameraPlusPlus"));
		assertTrue(more.isFinishing());
		More again = App.start(More.class);
		again.findViewById(R.id.more_back).performClick();
		assertTrue(again.isFinishing());
	}
}
