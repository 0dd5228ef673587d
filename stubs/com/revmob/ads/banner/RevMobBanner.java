/*
 * Stand-in for the RevMob ad network SDK, which is not served: a network with no ad to give. It
 * never shows an ad.
 */
package com.revmob.ads.banner;

import android.app.Activity;
import android.view.View;

/** A banner with no ad in it: a plain empty view. */
public class RevMobBanner extends View {
	public RevMobBanner(Activity activity) {
		super(activity);
	}
}
