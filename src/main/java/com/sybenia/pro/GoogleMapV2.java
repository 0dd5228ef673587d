/*
 * Parses the LAT and LONG string extras into a LatLng, centres the map on it at zoom 15 with a
 * marker, and shows the PHONE_NUMBER extra. The favourite button stores that place, the number and
 * the current time as a FavModel row. Back leads to a new TrackFriend and finishes this screen.
 */
package com.sybenia.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a friend's place, from the string extras LAT, LONG and PHONE_NUMBER, on a map with its
 * number; Keep as favourite stores it for FavouriteActivity.
 */
public class GoogleMapV2 extends Activity implements View.OnClickListener {
	private LatLng place;
	private String number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.googlemap);
		Intent intent = getIntent();
		// Double.parseDouble throws on a missing or non-numeric extra, so callers must send both
		// coordinates as decimal strings such as "12.9716".
		place = new LatLng(Double.parseDouble(intent.getStringExtra("LAT")),
				Double.parseDouble(intent.getStringExtra("LONG")));
		number = intent.getStringExtra("PHONE_NUMBER");

		MapView mapView = (MapView) findViewById(R.id.map);
		// The MapView is given the activity's onCreate before getMap is used.
		mapView.onCreate(savedInstanceState);
		GoogleMap map = mapView.getMap();
		map.animateCamera(CameraUpdateFactory.newCameraPosition(
				new CameraPosition.Builder().target(place).zoom(15).build()));
		map.addMarker(new MarkerOptions().position(place)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));

		((TextView) findViewById(R.id.map_number)).setText(number);
		findViewById(R.id.map_fav).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The time is kept as display text: day name, date, and 12-hour time with AM or PM, in the
		// device's locale.
		String now = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm a", Locale.getDefault()).format(new Date());
		// Every click adds another row, so pressing twice keeps the same place twice.
		new DatabaseHandle(this).addFavourite(new FavModel(number, place.latitude, place.longitude, now));
		Toast.makeText(this, "Kept in favourites", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, TrackFriend.class));
		finish();
	}
}
