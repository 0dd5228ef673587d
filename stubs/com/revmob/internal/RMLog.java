/*
 * Stand-in for the RevMob ad network SDK, which is not served: a network with no ad to give. It
 * never shows an ad.
 */
package com.revmob.internal;

import android.util.Log;

public class RMLog {
	public static void i(String message) {
		Log.i("RevMob", message);
	}
}
