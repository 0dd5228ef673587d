/*
 * Stand-in for the Google Maps SDK, which is not served and draws its map through Google Play
 * services on a device: a plain map that keeps its camera and markers.
 */
package com.google.android.gms.maps;

/** The plain map has no toolbar to show. */
public class UiSettings {
	public void setMapToolbarEnabled(boolean enabled) {
	}
}
