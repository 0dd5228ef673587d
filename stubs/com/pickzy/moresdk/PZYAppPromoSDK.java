/*
 * Stand-in for the pickzy app-promotion SDK, which is not served: no promotion is on, and
 * showMoreApps opens the store page of the package it was given.
 */
package com.pickzy.moresdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PZYAppPromoSDK {
	public static boolean isAdStatusON = false;
	private final Context context;
	private final String packageName;

	public PZYAppPromoSDK(Context context, String appKey, String packageName) {
		this.context = context.getApplicationContext();
		this.packageName = packageName;
	}

	public void showMoreApps() {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
