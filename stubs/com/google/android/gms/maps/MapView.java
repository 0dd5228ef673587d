/*
 * Stand-in for the Google Maps SDK, which is not served and draws its map through Google Play
 * services on a device: a plain map that keeps its camera and markers.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/** Draws a plain background with the markers on it; a tap calls the map's click listener. */
public class MapView extends View {
	private final GoogleMap map = new GoogleMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE8E4D8);
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public GoogleMap getMap() {
		return map;
	}

	/** Pixels a degree at the camera's zoom: the world is 256 dp wide at zoom 0. */
	private double scale() {
		return 256 * Math.pow(2, map.camera.zoom) / 360 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (MarkerOptions marker : map.markers) {
			Bitmap icon = BitmapFactory.decodeResource(getResources(), marker.getIcon().resourceId);
			double x = getWidth() / 2 + (marker.getPosition().longitude - map.camera.target.longitude) * scale();
			double y = getHeight() / 2 - (marker.getPosition().latitude - map.camera.target.latitude) * scale();
			canvas.drawBitmap(icon, (float) x - icon.getWidth() / 2f, (float) y - icon.getHeight(), null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
			map.clickListener.onMapClick(new LatLng(
					map.camera.target.latitude - (event.getY() - getHeight() / 2) / scale(),
					map.camera.target.longitude + (event.getX() - getWidth() / 2) / scale()));
		}
		return true;
	}
}
