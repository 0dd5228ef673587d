/*
 * Stand-in for the Google Maps SDK, which is not served and draws its map through Google Play
 * services on a device: a plain map that keeps its camera and markers.
 */
package com.google.android.gms.maps;

import android.content.Context;

/** The plain map needs nothing set up. */
public class MapsInitializer {
	public static void initialize(Context context) {
	}
}
