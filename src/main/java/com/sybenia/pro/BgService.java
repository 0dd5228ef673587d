package com.sybenia.pro;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.VolleyError;
import com.sybenia.pro.Response.VolleyresponceListener;

/**
 * Sends this phone's position with its authkey to the tracker server (act=update), so that
 * another phone's find returns it, then stops. Nothing is sent before registration or a fix.
 */
public class BgService extends Service implements VolleyresponceListener {
	private GPSTracker gps;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String key = Util.getUserAuthkey(this);
		gps = new GPSTracker(this);
		if (key.equals("") || !gps.canGetLocation()) {
			stopSelf();
		} else {
			String url = "https://apps.tracker.example/GPSPhoneTracker/gps/?act=update&authkey=" + key
					+ "&latitude=" + gps.getLatitude() + "&longitude=" + gps.getLongitude();
			VolleyUtil.getInstance().makeWebRequest(this, "1", url, this);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onResponse(String response, String method) {
		stopSelf();
	}

	@Override
	public void onError(VolleyError error, String method) {
		stopSelf();
	}

	@Override
	public void onDestroy() {
		gps.stopUsingGPS();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
