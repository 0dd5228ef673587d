/*
 * Stand-in for the Google Maps SDK, which is not served and draws its map through Google Play
 * services on a device: a plain map that keeps its camera and markers.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map's state: its camera, its markers and its click listener. */
public class GoogleMap {
	private final View view;
	private final UiSettings uiSettings = new UiSettings();
	public CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).build();
	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	OnMapClickListener clickListener;

	GoogleMap(View view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void animateCamera(CameraUpdate update) {
		camera = update.position;
		view.invalidate();
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
		view.invalidate();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}
}
