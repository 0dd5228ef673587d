/*
 * Picks this phone's freshest last known location across the enabled providers, then asks each of
 * those providers for updates every 10 s. Every fix becomes the held Location and is also copied
 * into TrackFriend's static lat and lon, refreshing that screen's text while TrackFriend.running
 * is set. Callers read canGetLocation and the coordinates, and must call stopUsingGPS to end the
 * updates.
 */
package com.sybenia.pro;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * This phone's position from the LocationManager: the newest last known fix, then its updates,
 * which TrackFriend's Latitude and Longitude texts follow.
 */
public class GPSTracker implements LocationListener {
	private final LocationManager locationManager;
	private Location location;

	public GPSTracker(Context context) {
		locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		for (String provider : locationManager.getProviders(true)) {
			Location last = locationManager.getLastKnownLocation(provider);
			// Only a fix newer than the one held replaces it: with last known fixes timed 100 and
			// 200, the 200 one wins whichever provider is listed first.
			if (last != null && (location == null || last.getTime() > location.getTime())) {
				onLocationChanged(last);
			}
			locationManager.requestLocationUpdates(provider, 10000, 0, this);
		}
	}

	public boolean canGetLocation() {
		return location != null;
	}

	public double getLatitude() {
		// Before any fix both getters return 0, so a caller has to check canGetLocation to tell
		// that apart from a real position at 0.
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? 0 : location.getLongitude();
	}

	public void stopUsingGPS() {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
		TrackFriend.lat = String.valueOf(location.getLatitude());
		TrackFriend.lon = String.valueOf(location.getLongitude());
		if (TrackFriend.running) {
			TrackFriend.settext();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
