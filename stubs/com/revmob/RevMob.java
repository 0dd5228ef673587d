/*
 * Stand-in for the RevMob ad network SDK, which is not served: a network with no ad to give. It
 * never shows an ad.
 */
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revmob.ads.banner.RevMobBanner;

import java.util.Calendar;
import java.util.List;

/** A session with no ad: a banner or fullscreen request tells its listener, on the main thread, that none came. */
public class RevMob {
	private final Activity activity;

	private RevMob(Activity activity) {
		this.activity = activity;
	}

	public static RevMob start(Activity activity) {
		return new RevMob(activity);
	}

	public static RevMob startWithListener(Activity activity, RevMobAdsListener listener) {
		return new RevMob(activity);
	}

	public void setTestingMode(RevMobTestingMode mode) {
	}

	public RevMobBanner createBanner(Activity activity) {
		return new RevMobBanner(activity);
	}

	public RevMobBanner createBanner(Activity activity, RevMobAdsListener listener) {
		noAd(listener);
		return new RevMobBanner(activity);
	}

	public void showFullscreen(Activity activity) {
	}

	public void showFullscreen(Activity activity, RevMobAdsListener listener) {
		noAd(listener);
	}

	private static void noAd(final RevMobAdsListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onRevMobAdNotReceived("No ad available");
			}
		});
	}

	public void setUserGender(RevMobUserGender gender) {
	}

	public void setUserAgeRangeMin(int age) {
	}

	public void setUserAgeRangeMax(int age) {
	}

	public void setUserBirthday(Calendar birthday) {
	}

	public void setUserPage(String page) {
	}

	public void setUserInterests(List<String> interests) {
	}
}
