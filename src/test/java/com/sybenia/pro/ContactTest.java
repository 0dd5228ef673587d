/*
 * Checks the round trip from TrackFriend's contact button to ContactActivity and back. A
 * registered content provider supplies two contacts, the rows show their names and numbers, and
 * tapping the second puts its number into TrackFriend's phoneentry field through the activity
 * result.
 */
package com.sybenia.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	/** The device's contacts: two people with numbers, the first with a photo. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes whatever projection ContactActivity asks for, so each row lists its
			// values in that order: name, number, photo URI.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "Asha", "9876543210", "android.resource://com.sybenia.pro/drawable/app_icon" });
			// The null photo drives ContactActivity's isNull branch.
			cursor.addRow(new Object[] { "Ravi", "9123456780", null });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded. The other operations do nothing
			// because the screen only queries.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void aPickedContactsNumberFillsTheNumberField() {
		// Registered under the contacts authority before any screen starts, so queries on
		// Phone.CONTENT_URI reach Contacts.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		TrackFriend tracking = App.start(TrackFriend.class);
		tracking.findViewById(R.id.ibtn_conatct).performClick();
		Intent request = App.nextIntent();
		// Starting ContactActivity with the same intent TrackFriend sent lets receiveResult match
		// the result to TrackFriend's request.
		ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, request).setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.contact_list);
		View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
		assertEquals("Asha", App.text(first, R.id.txt_con_name));
		assertEquals("Ravi", App.text(second, R.id.txt_con_name));
		assertEquals("9123456780", App.text(second, R.id.txt_con_number));

		list.performItemClick(second, 1, 0);
		assertTrue(contacts.isFinishing());
		// Robolectric does not pass the result back by itself. This hands the finished screen's
		// result code and intent to TrackFriend, as Android would.
		shadowOf(tracking).receiveResult(request, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		assertEquals("9123456780", App.text(tracking, R.id.phoneentry));
	}
}
