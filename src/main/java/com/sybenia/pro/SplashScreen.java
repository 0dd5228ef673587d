/*
 * Picks the first screen after launch from the local contact database: a stored contact sends the
 * user to TrackFriend, and none sends them to MainActivity. Both normal paths close the database,
 * wait one second through a Handler, and then finish this activity. A database error skips the
 * wait.
 */
package com.sybenia.pro;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;

import com.pickzy.moresdk.PZYAppPromoSDK;

import java.util.List;

public class SplashScreen  extends Activity{
	 /**
	  * Static, so the promo SDK object built in onCreate stays reachable through the class after
	  * this activity finishes.
	  */
	 public static PZYAppPromoSDK moreapps;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splashscreen);
		moreapps=new PZYAppPromoSDK(this, "YOUR_PROMO_SDK_APP_KEY", "com.sybenia.simpletrack");	
		
		DatabaseHandle db = new DatabaseHandle(SplashScreen.this);
		// On SQLiteException no contact can be read, so registration opens at once.
		try{
		
		List<DB_Pojo> Contactlist=db.getAllContacts();
		// A stored contact means setup is done, so go straight to tracking
		if(Contactlist.size()>=1)
		{
			// Takes the last row in the list: with three contacts, len is 2.
			int len = Contactlist.size()-1;

			final DB_Pojo con = Contactlist.get(len);
			String DBEmail = con.getEmail();
			String DBNumber = con.getPhone();
			String DBtime=con.getRefreshtime();
			// Long.valueOf throws NumberFormatException on non-numeric text, which the
			// SQLiteException handler does not catch.
			long temptime=Long.valueOf(DBtime);
			
			db.close();
			Handler mHandler;
			mHandler = new Handler();
			mHandler.postDelayed(new Runnable()
			{
				public void run()
				{
					Intent locationtracker = new Intent(SplashScreen.this, TrackFriend.class);
	 				startActivity(locationtracker);
	 				SplashScreen.this.finish();
	 				finish();
				}}, 1000);

			
		}
		else
		{
			db.close();
			Handler mHandler;
			mHandler = new Handler();
			mHandler.postDelayed(new Runnable()
			{
				public void run()
				{
					Intent mainact = new Intent(SplashScreen.this, MainActivity.class);
					startActivity(mainact);
					SplashScreen.this.finish();
					finish();
				}}, 1000);
		}
		}
		catch(SQLiteException e)
		{
			startActivity(new Intent(SplashScreen.this, MainActivity.class));
			finish();
		}
		
	}
	
	

}
