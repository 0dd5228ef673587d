/*
 * Stand-in for the Google Maps SDK, which is not served and draws its map through Google Play
 * services on a device: a plain map that keeps its camera and markers.
 */
package com.google.android.gms.maps.model;

/** The camera: the place at the map's centre, its zoom, bearing and tilt. */
public final class CameraPosition {
	public final LatLng target;
	public final float zoom, bearing, tilt;

	private CameraPosition(LatLng target, float zoom, float bearing, float tilt) {
		this.target = target;
		this.zoom = zoom;
		this.bearing = bearing;
		this.tilt = tilt;
	}

	public static final class Builder {
		private LatLng target;
		private float zoom, bearing, tilt;

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public Builder bearing(float bearing) {
			this.bearing = bearing;
			return this;
		}

		public Builder tilt(float tilt) {
			this.tilt = tilt;
			return this;
		}

		public CameraPosition build() {
			return new CameraPosition(target, zoom, bearing, tilt);
		}
	}
}
