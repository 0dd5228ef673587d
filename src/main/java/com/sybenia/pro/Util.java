/*
 * Static helpers that keep the auth key, the verification value and the tracking flag in the app's
 * default SharedPreferences. Others open the system location settings, ask about them in a dialog,
 * and check whether a service with a given class name is running. All the getters and setters
 * share one preferences file, so every key must be distinct.
 */
package com.sybenia.pro;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sybenia.pro.NiftyDialog.Effectstype;
import com.sybenia.pro.NiftyDialog.NiftyDialogBuilder;

import java.util.List;

public class Util {
	/**
	 * These are the stored key names; changing them leaves values saved under the old names
	 * unreadable. They are public, static and not final.
	 */
	public static String KEY = "key";
	public static String USER_VERIFICATION = "verification";

	public static void setUserAuthkey(Context context, String key) {
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a following getUserAuthkey already sees the new key.
		Util.getSharedPreferences(context).edit().putString(KEY, key).apply();

	}

	public static String getUserAuthkey(Context context) {
		// Returns an empty string when no key has been saved.
		return getSharedPreferences(context).getString(KEY, "");
	}

	public static void setUserVerification(Context context, String key) {
		Util.getSharedPreferences(context).edit().putString(USER_VERIFICATION, key).apply();

	}

	public static String getUserVerification(Context context) {
		return getSharedPreferences(context).getString(USER_VERIFICATION, "");
	}

	/**
	 * A null Status is unboxed for putBoolean and throws a NullPointerException.
	 */
	public static void setTracking(Context context, Boolean Status) {
		Util.getSharedPreferences(context).edit().putBoolean("tracking_mode", Status).apply();
	}

	public static boolean getTracking(Context context) {
		// Tracking counts as off until it is first set, so on a fresh install FavouriateAdapter
		// shows its alert instead of opening the map.
		return getSharedPreferences(context).getBoolean("tracking_mode", false);

	}

	public static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Opens the system screen where the user can turn location sources on.
	 */
	public static void enableLocationSettings(final Context context) {
		Intent settingsIntent = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(settingsIntent);
	}

	/**
	 * Ok opens the location settings and then closes the dialog; No or a tap outside only closes
	 * it.
	 */
	public static void callGpsDialog(final Context context) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder
				.withTitle("GPS TRACKER")
				.withTitleColor("#FFFFFFFF")
				.withDividerColor("#11000000")
				.withMessage(
						"Are you sure want on location service?")
				.withMessageColor("#FFFFFFFF")
				.withDialogColor("#3F5701")			
				.withIcon(ContextCompat.getDrawable(context, R.drawable.app_icon))
				.withDuration(700)
				.withEffect(Effectstype.Fadein)
				.withButton1Text("Ok")
				.withButton2Text("No")
				.isCancelableOnTouchOutside(true)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Util.enableLocationSettings(context);
						dialogBuilder.dismiss();
					}
				})
				.setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				})
				.show();
	}
	public static boolean isServiceRunning(String serviceClassName,Context context){
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report.
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        boolean isServiceFound = false;

        // The loop does not stop at a match; the result is true if any reported class name equals
        // the argument, and false for an empty list.
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).service.getClassName().equals(serviceClassName)){
                isServiceFound = true;
            }
        }

        return isServiceFound;
    }
}
