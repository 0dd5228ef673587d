/*
 * Stand-in for the Google Maps SDK, which is not served and draws its map through Google Play
 * services on a device: a plain map that keeps its camera and markers.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Where GoogleMap.animateCamera moves the camera. */
public final class CameraUpdate {
	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
