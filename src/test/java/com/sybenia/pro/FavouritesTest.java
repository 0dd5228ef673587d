/*
 * Checks favourites from both ends. keep opens GoogleMapV2 with string extras and presses its
 * favourite button. row opens FavouriteActivity and returns one list row after checking the list
 * length. The tests cover the map's camera, marker and stored row, the listed rows with their
 * small map, and a row's Track button with tracking on, which opens GoogleMapV2 with that place,
 * or off, which offers MainActivity through a dialog.
 */
package com.sybenia.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
	private static GoogleMapV2 keep(String lat, String lon, String number) {
		Intent found = new Intent(App.app(), GoogleMapV2.class).putExtra("LAT", lat).putExtra("LONG", lon)
				.putExtra("PHONE_NUMBER", number);
		GoogleMapV2 screen = Robolectric.buildActivity(GoogleMapV2.class, found).setup().get();
		screen.findViewById(R.id.map_fav).performClick();
		return screen;
	}

	private static View row(int index) {
		ListView list = (ListView) App.start(FavouriteActivity.class).findViewById(R.id.fav_list);
		// The count must be exactly index + 1, so row(1) after two keeps also proves no other row
		// is stored.
		assertEquals(index + 1, list.getAdapter().getCount());
		return list.getAdapter().getView(index, null, list);
	}

	@Test
	public void theMapShowsTheFriendsPlaceAndKeepsIt() {
		GoogleMapV2 screen = keep("12.9716", "77.5946", "9876543210");
		GoogleMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
		// A delta of 0 requires the coordinates to survive parsing from the string extras exactly.
		assertEquals(12.9716, map.camera.target.latitude, 0);
		assertEquals(77.5946, map.markers.get(0).getPosition().longitude, 0);
		assertEquals("9876543210", App.text(screen, R.id.map_number));
		FavModel kept = new DatabaseHandle(screen).getAllFavourites().get(0);
		assertEquals("9876543210", kept.getPhone_number());
		assertEquals(77.5946, kept.getLongtitude(), 0);
		screen.onBackPressed();
		assertEquals(TrackFriend.class.getName(), App.nextIntent().getComponent().getClassName());
	}

	@Test
	public void eachKeptPlaceIsListedAndItsTrackOpensItsMap() throws Exception {
		keep("12.9716", "77.5946", "9876543210");
		keep("13.0827", "80.2707", "9123456780");
		View row = row(1);
		assertEquals("9123456780", App.text(row, R.id.txt_phnumber));
		// The date depends on the clock and locale at the time of keeping, so only its length is
		// checked.
		assertTrue(App.text(row, R.id.txt_adte_time).length() > 10);
		MapView map = (MapView) row.findViewById(R.id.lite_listrow_map);
		assertEquals(13.0827, map.getMap().markers.get(0).getPosition().latitude, 0);

		Util.setTracking(App.app(), true);
		row.findViewById(R.id.btn_track).performClick();
		// The progress bar shows straight after the click, before the map opens; untilStarted then
		// waits for that screen to be requested.
		assertEquals(View.VISIBLE, FavouriteActivity.pro_fav.getVisibility());
		App.untilStarted();
		Intent place = App.nextIntent();
		assertEquals(GoogleMapV2.class.getName(), place.getComponent().getClassName());
		assertEquals("13.0827", place.getStringExtra("LAT"));
		assertEquals("80.2707", place.getStringExtra("LONG"));
		assertEquals("9123456780", place.getStringExtra("PHONE_NUMBER"));
	}

	@Test
	public void trackWithTrackingOffOffersTheSettings() {
		keep("12.9716", "77.5946", "9876543210");
		row(0).findViewById(R.id.btn_track).performClick();
		// Tracking was never turned on in this test, so the click shows the dialog whose first
		// button leads to MainActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button1).performClick();
		assertEquals(MainActivity.class.getName(), App.nextIntent().getComponent().getClassName());
	}
}
