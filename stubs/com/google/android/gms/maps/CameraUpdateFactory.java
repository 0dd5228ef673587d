/*
 * Stand-in for the Google Maps SDK, which is not served and draws its map through Google Play
 * services on a device: a plain map that keeps its camera and markers.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
	public static CameraUpdate newCameraPosition(CameraPosition position) {
		return new CameraUpdate(position);
	}
}
