package com.sybenia.pro.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybenia.pro.BgService;

/**
 * Woken by the repeating alarm that TrackFriend schedules: starts BgService, which reports this
 * phone's location.
 */
public class GpsTrackerAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, BgService.class));
	}
}
