package com.sybenia.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.sybenia.pro.Adapter.FavouriateAdapter;

/**
 * Lists the places kept as favourites through FavouriateAdapter; pro_fav shows while a row's
 * Track waits for its ad step.
 */
public class FavouriteActivity extends Activity {
	public static ProgressBar pro_fav;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favourite);
		pro_fav = (ProgressBar) findViewById(R.id.pro_fav);
		ListView list = (ListView) findViewById(R.id.fav_list);
		list.setAdapter(new FavouriateAdapter(new DatabaseHandle(this).getAllFavourites(), this));
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, TrackFriend.class));
		finish();
	}
}
