/*
 * Reads every phone-number row of the contacts provider, sorted by display name, into a list of
 * maps keyed name, number and contact_image, and shows that list through AdapterContact. A tap
 * returns the tapped row's number as the "number" extra with RESULT_OK and finishes the screen, so
 * the list positions and the adapter positions have to match.
 */
package com.sybenia.pro;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sybenia.pro.Adapter.AdapterContact;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The phone's contacts that have a number, shown by AdapterContact; a tap hands that number back
 * to TrackFriend as "number".
 */
public class ContactActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Filled only in onCreate. onItemClick indexes it by the adapter's position, so the adapter
	 * must show it unchanged and in this order.
	 */
	private final ArrayList<HashMap<String, String>> contacts = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI }, null, null,
				Phone.DISPLAY_NAME + " ASC");
		// A null cursor leaves the list empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				HashMap<String, String> contact = new HashMap<String, String>();
				contact.put("name", cursor.getString(0));
				contact.put("number", cursor.getString(1));
				// A contact without a photo gets "" instead of null, so every row carries a string
				// under contact_image.
				contact.put("contact_image", cursor.isNull(2) ? "" : cursor.getString(2));
				contacts.add(contact);
			}
			cursor.close();
		}
		ListView list = (ListView) findViewById(R.id.contact_list);
		list.setAdapter(new AdapterContact(this, contacts));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("number", contacts.get(position).get("number")));
		finish();
	}
}
