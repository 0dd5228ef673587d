/*
 * Checks which screen the splash opens after one second of main-looper time. It opens registration
 * (MainActivity) while no contact is stored or the store can't be read, and tracking (TrackFriend)
 * once one contact is stored.
 */
package com.sybenia.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private String screenAfterSplash() {
		App.start(SplashScreen.class);
		// Runs every main-looper task due within the next second, which covers the splash's
		// delayed hand-off, so that a started intent can be read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return App.nextIntent().getComponent().getClassName();
	}

	@Test
	public void splashOpensRegistrationUntilOneIsStoredThenTracking() {
		assertEquals(MainActivity.class.getName(), screenAfterSplash());
		new DatabaseHandle(App.app()).addContact(new DB_Pojo("a@b.com", "9876543210", "60"));
		assertEquals(TrackFriend.class.getName(), screenAfterSplash());
	}

	@Test
	public void aStoreThatCantBeReadOpensRegistration() {
		// Sets the app's database file to version 1 before the app's handler opens it; the splash
		// must then still fall back to registration.
		App.app().openOrCreateDatabase("gpstracker.db", Context.MODE_PRIVATE, null).setVersion(1);
		assertEquals(MainActivity.class.getName(), screenAfterSplash());
	}
}
