/*
 * Lets the user enter or pick a phone number, shows an ad, and then asks the tracking server for
 * that number's last position, opening a map on success or the invite screen otherwise. A tap on
 * Track runs track_, which checks GPS, number length, the tracking setting and connectivity before
 * loading a Google interstitial; the close or failure callbacks, or the RevMob fallback listener,
 * then either call callserver with a find URL or open InviteFriend, chosen by the shared
 * findAfterAd flag. callserver hands the request to VolleyUtil, and onResponse parses the XML
 * reply. onCreate also sets up the banner ads and schedules a repeating one-minute alarm for
 * GpsTrackerAlarmReceiver when BgService is not running.
 */
package com.sybenia.pro;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Criteria;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sybenia.pro.NiftyDialog.Effectstype;
import com.sybenia.pro.NiftyDialog.NiftyDialogBuilder;
import com.sybenia.pro.Receiver.GpsTrackerAlarmReceiver;
import com.sybenia.pro.Response.VolleyresponceListener;
import com.pickzy.moresdk.PZYAppPromoSDK;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.RevMobTestingMode;
import com.revmob.RevMobUserGender;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.interstitial.RevMobFullscreen;
import com.revmob.internal.RMLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TrackFriend extends Activity implements View.OnClickListener, VolleyresponceListener {

	AdRequest adRequest;


	static Element e1;
	private EditText phone;
	private Button track, cancel;
	/**
	 * True from the end of onCreate until onDestroy.
	 */
	public static boolean running;
	private ImageView settings, more;
	/**
	 * Static so that the static settext method can read the current coordinates without an
	 * instance.
	 */
	public static GPSTracker gps;
	/**
	 * Static and not assigned in this class, so onCreate shows whatever was last stored here, or
	 * the text null if nothing was.
	 */
	public static String lat, lon;
	private String best;
	private LocationManager mgr;
	private ViewGroup view;
	private static TextView latitude, longitude, address;
	private ImageView iViewFav, imgv_invite, imgv_hlep;
	String email, phonenum;
	LinearLayout adLayout;
	ProgressBar pro;
	private Intent gpsTrackerIntent;
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;

	private ImageButton iBtnContact;

	private AdView adView;

	RevMobFullscreen fullscreen;
	RevMobBanner banner;
	/**
	 * Chooses where every ad-finished callback leads: true calls the server with a find request,
	 * false opens InviteFriend. It is a boxed Boolean that starts as null, so it must be set, as
	 * onClick does, before any ad is loaded or a callback unboxes it.
	 */
	Boolean findAfterAd;

	RevMob revmob;

	String phonenumber;
	boolean gpsEnabled;

	boolean useUIThread = true;
	/**
	 * Fallback listener used when the Google ads fail and showFullscreen runs; its not-received
	 * and dismissed callbacks carry on the same find-or-invite step as the interstitial's close
	 * callback.
	 */
	RevMobAdsListener revmobListener = new RevMobAdsListener() {
		@Override
		public void onRevMobAdReceived() {
			toastOnUiThread("RevMob ad received.");
		}

		@Override
		public void onRevMobAdNotReceived(String message) {
			
			// Offline, nothing further happens here.
			if (isInternetOn()) {
				if (findAfterAd) {

					// Uri.encode escapes the number so it stays one query value, for example "+1
					// 555" becomes "%2B1%20555".
					String url = "https://apps.tracker.example/GPSPhoneTracker/gps/?act=find&authkey="
							+ Util.getUserAuthkey(getApplicationContext())
							+ "&phoneno=" + Uri.encode(phonenumber);
					callserver(url);

				} else {
					pro.setVisibility(View.GONE);
					Intent invite = new Intent(TrackFriend.this, InviteFriend.class);
					invite.putExtra("no_image", "yes");
					startActivity(invite);
				}

			}
			
			
		}

		@Override
		public void onRevMobAdDismissed() {
			toastOnUiThread("Ad dismissed.");
			if (findAfterAd) {

				String url = "https://apps.tracker.example/GPSPhoneTracker/gps/?act=find&authkey="
						+ Util.getUserAuthkey(getApplicationContext())
						+ "&phoneno=" + Uri.encode(phonenumber);
				callserver(url);

			} else {
				pro.setVisibility(View.GONE);
				Intent invite = new Intent(TrackFriend.this, InviteFriend.class);
				invite.putExtra("no_image", "yes");
				startActivity(invite);
			}
		}

		@Override
		public void onRevMobAdClicked() {
			toastOnUiThread("Ad clicked.");
		}

		@Override
		public void onRevMobAdDisplayed() {
			toastOnUiThread("Ad displayed.");
		} 

		@Override
		public void onRevMobVideoLoaded() {
			toastOnUiThread("RevMob video loaded.");
		}

		@Override
		public void onRevMobVideoNotCompletelyLoaded() {
			toastOnUiThread("RevMob video has not been completely loaded.");
		}

		@Override
		public void onRevMobVideoStarted() {
			toastOnUiThread("RevMob video started.");
		}

		@Override
		public void onRevMobVideoFinished() {
			toastOnUiThread("RevMob video finished playing");
		}

		@Override
		public void onRevMobRewardedVideoLoaded() {
			toastOnUiThread("RevMob Rewarded Video loaded.");
		}

		@Override
		public void onRevMobRewardedVideoNotCompletelyLoaded() {
			toastOnUiThread("RevMob Rewarded Video not completely loaded.");
		}

		@Override
		public void onRevMobRewardedPreRollDisplayed() {
			toastOnUiThread("RevMob Rewarded Video Pre-Roll displayed");
		}

		@Override
		public void onRevMobRewardedVideoStarted() {
			toastOnUiThread("RevMob Rewarded Video started playing.");
		}

		@Override
		public void onRevMobRewardedVideoFinished() {
			toastOnUiThread("RevMob Rewarded Video finished playing.");
		}

		@Override
		public void onRevMobRewardedVideoCompleted() {
			toastOnUiThread("RevMob Rewarded Video completed. You earned a coin!");
		}

		@Override
		public void onRevMobEulaIsShown() {
			RMLog.i("[RevMob Sample App] Eula is shown.");
		}

		@Override
		public void onRevMobEulaWasAcceptedAndDismissed() {
			RMLog.i("[RevMob Sample App] Eula was accepeted and dismissed.");
		}

		@Override
		public void onRevMobEulaWasRejected() {
			RMLog.i("[RevMob Sample App] Eula was rejected.");
		}
		@Override
		public void onRevMobSessionIsStarted() {
			toastOnUiThread("RevMob session is started.");
		}
		@Override
		public void onRevMobSessionNotStarted(String message) {
			toastOnUiThread("RevMob session failed to start.");
		}
	};

	private com.google.android.gms.ads.InterstitialAd interstitialAd = null;
	/**
	 * Records the outcome of the last response parse: "success" once a GPS element's coordinates
	 * were read, "failed" when parsing hit a NullPointerException.
	 */
	String check = "failed";
	/**
	 * Set by track_ and cleared by the first ad failure that sees it; while set, a failed Google
	 * ad triggers the RevMob fullscreen instead of going straight on to the find request. It stays
	 * set after a failed validation until some ad failure consumes it.
	 */
	private boolean FlagAd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tracking);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		adLayout = (LinearLayout) findViewById(R.id.tracking_addmob);

		iBtnContact = (ImageButton) findViewById(R.id.ibtn_conatct);
		iBtnContact.setOnClickListener(this);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Must come before fillUserInfo and setTestingMode, which both use the session object
		// returned here.
		revmob = RevMob.startWithListener(TrackFriend.this, revmobListener);

		imgv_hlep = (ImageView) findViewById(R.id.imgv_help);
		iViewFav = (ImageView) findViewById(R.id.imgv_fav);
		imgv_invite = (ImageView) findViewById(R.id.imgv_invite);
		imgv_invite.setOnClickListener(this);
		iViewFav.setOnClickListener(this);
		imgv_hlep.setOnClickListener(this);

		
			fillUserInfo();
	
		
		revmob.setTestingMode(RevMobTestingMode.DISABLED);
		
		
		// This local shadows the check field and is only logged.
		boolean check = PZYAppPromoSDK.isAdStatusON;
		
		Log.i("AdStatus===",""+check);

		
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);

		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		AdRequest adRequestInt = new AdRequest.Builder().build();

		// The banner is not in the layout yet; onAdLoaded adds it once it has content.
		adView.loadAd(adRequestInt);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				toastOnUiThread("Banner Ad to loaded");
				// Removing before adding prevents the IllegalStateException that addView throws
				// when the view already has a parent, which would happen on every reload.
				adLayout.removeView(adView);
				adLayout.addView(adView);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				toastOnUiThread("Banner Ad Falied to load");

				adLayout.removeView(adView);
				showBanner();
				// A failed banner during a pending track also starts the RevMob fullscreen, so
				// whichever Google ad fails first consumes FlagAd.
				if (FlagAd) {
					
					FlagAd = false;
					pro.setVisibility(View.VISIBLE);
					showFullscreen();
				}
			}
		});

		// interstitial ad
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		adRequest = new AdRequest.Builder().build();
		// The interstitial is only loaded from onClick and track_; it shows itself as soon as
		// loading finishes.
		interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

			public void onAdLoaded() {
				toastOnUiThread("Banner Ad to loaded");
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

				}
			}

			public void onAdClosed() {

				if (findAfterAd) {

					String url = "https://apps.tracker.example/GPSPhoneTracker/gps/?act=find&authkey="
							+ Util.getUserAuthkey(getApplicationContext())
							+ "&phoneno=" + Uri.encode(phonenumber);
					callserver(url);

				} else {
					pro.setVisibility(View.GONE);
					Intent invite = new Intent(TrackFriend.this, InviteFriend.class);
					invite.putExtra("no_image", "yes");
					startActivity(invite);
				}

			}

			public void onAdFailedToLoad(int errorCode) {
				toastOnUiThread("InterstitialAd Falied to load");

				showBanner();
				// When FlagAd is set, the next step waits for the RevMob listener; otherwise the
				// find request or invite screen follows at once.
				if (FlagAd) {
					FlagAd = false;
					showFullscreen();
				}
				else if (findAfterAd) {

					String url = "https://apps.tracker.example/GPSPhoneTracker/gps/?act=find&authkey="
							+ Util.getUserAuthkey(getApplicationContext())
							+ "&phoneno=" + Uri.encode(phonenumber);
					callserver(url);

				} else {
					pro.setVisibility(View.GONE);
					Intent invite = new Intent(TrackFriend.this, InviteFriend.class);
					invite.putExtra("no_image", "yes");
					startActivity(invite);
				}

			}

		});

		// schedule the tracker alarm when the background service is not running
		if (!Util.isServiceRunning("com.sybenia.pro.BgService", this)) {

			startAlarmManager();
		}
		
		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		final Criteria criteria = new Criteria();

		// The true argument limits the result to providers that are currently enabled.
		best = mgr.getBestProvider(criteria, true);

		gps = new GPSTracker(TrackFriend.this);

		pro = (ProgressBar) findViewById(R.id.progress);
		// MULTIPLY tints the progress spinner's drawable with the given color.
		pro.getIndeterminateDrawable()
				.setColorFilter(Color.parseColor("#2387A9"), PorterDuff.Mode.MULTIPLY);

		more = (ImageView) findViewById(R.id.more);
		more.setOnClickListener(this);

		settings = (ImageView) findViewById(R.id.settings);
		settings.setOnClickListener(this);

		track = (Button) findViewById(R.id.track_track);
		track.setOnClickListener(this);

		cancel = (Button) findViewById(R.id.track_cancel);
		cancel.setOnClickListener(this);

		phone = (EditText) findViewById(R.id.phoneentry);

		latitude = (TextView) findViewById(R.id.Lattitude);
		longitude = (TextView) findViewById(R.id.Longitude);
		address = (TextView) findViewById(R.id.Address);

		latitude.setText("Latitude : " + lat);
		longitude.setText("Longitude : " + lon);
		running = true;

	}

	/**
	 * Shows the spinner and hides the keyboard before the request; the "1" tag is matched in
	 * onResponse, and onError hides the spinner on failure.
	 */
	private void callserver(String url) {
		pro.setVisibility(View.VISIBLE);
		// HIDE KEYBOARD
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);

		VolleyUtil.getInstance().makeWebRequest(TrackFriend.this, "1", url,
				this);
	}

	/**
	 * With useUIThread at its initial true, the call that passes revmobListener is used, so
	 * dismissal routes back into the find-or-invite step; the other branch posts to the UI thread
	 * and passes no listener.
	 */
	public void showFullscreen() {
		if (useUIThread) {

			revmob.showFullscreen(TrackFriend.this, revmobListener);

		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					revmob.showFullscreen(TrackFriend.this);
				}
			});
		}
	}

	/**
	 * Ad failure callbacks call this, so the addView is posted to the UI thread, placing the
	 * RevMob banner in the same container as the Google banner.
	 */
	void showBanner() {

		banner = revmob.createBanner(TrackFriend.this);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ViewGroup view = (ViewGroup) findViewById(R.id.tracking_addmob);
				view.addView(banner);
			}
		});
	}

	void toastOnUiThread(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * Sets a fixed targeting profile on the RevMob session; called once from onCreate after the
	 * session starts.
	 */
	void fillUserInfo() {
		revmob.setUserGender(RevMobUserGender.FEMALE);
		revmob.setUserAgeRangeMin(18);
		revmob.setUserAgeRangeMax(25);
		revmob.setUserBirthday(new GregorianCalendar(1990, Calendar.DECEMBER,
				12));
		revmob.setUserPage("twitter.com/revmob");
		List<String> interests = new ArrayList<String>();
		interests.add("mobile");
		interests.add("Android");
		interests.add("apps");
		revmob.setUserInterests(interests);
	}

	@Override
	public void onResume() {

		super.onResume();

		// Re-enables Track, which onDestroy disables.
		track.setEnabled(true);

		DatabaseHandle db = new DatabaseHandle(TrackFriend.this);

		try {

			final List<DB_Pojo> contacts = db.getAllContacts();
			Log.i("contacts ", "" + contacts.size());

			if (contacts.size() >= 1) {

				Log.i("not null", "not null");
				// The last row returned is used as the user's own record.
				DB_Pojo cn1 = contacts.get(contacts.size() - 1);
				email = cn1.getEmail();
				Log.i("email", email);

				phonenum = cn1.getPhone();
				Log.i("phone", phonenum);

				String splash_refresh = cn1.getRefreshtime();
				Log.i("refresh splash screen", splash_refresh);

				// The stored refresh time must be numeric text, since Long.valueOf throws
				// NumberFormatException, which the SQLiteException handler does not catch.
				long currtime = Long.valueOf(splash_refresh);
				
				
				db.close();

			} else {

				db.close();

			}
		}catch (SQLiteException e) {
			Log.i("SQLiteException", "" + e);
		}	

	}

	@Override
	public void onDestroy() {

		// The ad view is destroyed before the superclass call so it releases its resources while
		// the activity is still valid.
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();

		phone.setText("");
		Log.e("App went to background", "");
		track.setEnabled(false);

		running = false;

	}

	@Override
	public void onClick(View v) {

		// Opening favourites requires a connection and finishes this activity, so returning means
		// a new TrackFriend.
		if (v == iViewFav) {
			
			if(isInternetOn())
			{
				
			Intent favourites = new Intent(TrackFriend.this,FavouriteActivity.class);
			startActivity(favourites);
			
			finish();
			}
			else
		   {
			   Toast.makeText(TrackFriend.this, "Please Check Your Data Conection", Toast.LENGTH_SHORT).show();
		   }
		} 
		else if (v == imgv_invite) {
			
			// Routes the ad callbacks to the invite screen rather than the find request.
			findAfterAd = false;
			pro.setVisibility(View.VISIBLE);
			interstitialAd.loadAd(adRequest);
			
			
		} else if (v == settings) {

			Intent settings = new Intent(TrackFriend.this, MainActivity.class);
			startActivity(settings);
		finish();
		

		} else if (v == more) {

			Log.i("more option", "more option");
			// Relies on SplashScreen having set its static moreapps field before this screen is
			// used.
			SplashScreen.moreapps.showMoreApps();

		} else if (v == cancel) {

			phone.setText("");

		} else if (v == track) {

			// Must be set before track_, which may load the interstitial whose callbacks read this
			// flag.
			findAfterAd = true;
			track_();

		}
		else if(v == iBtnContact )
		{
			Intent intent = new Intent(this,ContactActivity.class);
			// Request code 1 is the one onActivityResult checks to fill the phone field.
			startActivityForResult(intent,1);
		}
		else if(v == imgv_hlep)
		{
			
			final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
					.getInstance(TrackFriend.this);
			dialogBuilder
					.withTitle("Info")
					.withTitleColor("#FFFFFFFF")
					.withDividerColor("#046BAD")
					.withDialogColor(
							"#1C82B3")
					.withMessage(
							"This app would find only the number that is registered on our server, so to track the phone number of another person, both should install the app and register the phone which is stored on a Global server. If phone number any of your friend is not configured the app would automatically prompt to send an invitation to them to use this app and set their number up!")
					.withMessageColor("#FFFFFFFF")
					.withIcon(
							ContextCompat.getDrawable(TrackFriend.this, R.drawable.app_icon))
					.withDuration(700).withMessageSize(14)
					.withEffect(Effectstype.Fadein).withButton1Text("Close me")
					.isCancelableOnTouchOutside(true)
					.setButton1Click(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							dialogBuilder.dismiss();
						}
					}).show();
			

		
		}
	}

	/**
	 * Checks run in order and stop at the first failure: GPS provider enabled, number not empty,
	 * more than nine characters, tracking mode switched on, and a network present; only then is
	 * the interstitial loaded, leading to the find request.
	 */
	private void track_() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		// Set before validation, so an ad failure after a later Invite tap can still take the
		// RevMob path.
		FlagAd = true;
		phonenumber = phone.getText().toString().trim();
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		 gpsEnabled = lm
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!gpsEnabled) {
			Util.callGpsDialog(TrackFriend.this);
			
		} else if (phonenumber.length() == 0) {
			Toast.makeText(TrackFriend.this, "Enter phone number",
					Toast.LENGTH_SHORT).show();
			
		}
		else if (phonenumber.length()<=9) {
			Toast.makeText(TrackFriend.this, "Enter Valid Number",
					Toast.LENGTH_SHORT).show();
			
		}
		else if (!Util.getTracking(TrackFriend.this)) {

			final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
					.getInstance(TrackFriend.this);
			dialogBuilder
					.withTitle("GPS TRACKER")
					.withTitleColor("#FFFFFFFF")
					.withDividerColor("#046BAD")
					.withDialogColor(
							"#1C82B3")
					.withMessage(
							"You should switch on the tracking mode option to track any other mobile phones.")
					.withMessageColor("#FFFFFFFF")
					.withIcon(getResources().getDrawable(R.drawable.app_icon))
					.withDuration(700).withEffect(Effectstype.Fadein)
					.withButton1Text("Setting").withButton2Text("Cancel")
					.isCancelableOnTouchOutside(true)
					.setButton1Click(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// MainActivity opens on top without finishing this screen, so the user
							// can come back after changing the setting.
							startActivity(new Intent(TrackFriend.this,
									MainActivity.class));
						}
					})  
					.setButton2Click(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogBuilder.dismiss();

						}
					}).show();

		}
		else 
		{
			if (isInternetOn()) {
				pro.setVisibility(View.VISIBLE);
				interstitialAd.loadAd(adRequest);
			} else {
				Toast.makeText(TrackFriend.this,
						"Please Check Your Data Conection", Toast.LENGTH_SHORT)
						.show();
				Toast.makeText(TrackFriend.this, "Switch ON Your Data Conection To Proceed",
						Toast.LENGTH_SHORT).show();
			}
		}
		// Runs on every path, including the ones that stop at a failed check.
		track.setEnabled(true);
	}

	@Override
	public void onError(VolleyError error, String method) {
		pro.setVisibility(View.GONE);
		Toast.makeText(TrackFriend.this, "Connection Failed", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponse(String response, String method) {

		// Only the find request made by callserver uses the "1" tag.
		if (method.equals("1")) {

			// Clears any not-touchable window flag so the screen takes touches again once the
			// reply arrives.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			XMLParser parser = new XMLParser();
			NodeList nl = null;
			Document doc = parser.getDomElement(response); // getting DOM
			// element

			try {
				// If the reply could not be parsed into a document, doc is null and the handler
				// below records the failure.
				nl = doc.getElementsByTagName("GPS");
				Log.i("1 nl", "" + nl);

			} catch (NullPointerException e) {
				check = "failed";
				Log.i("1 failed", "failed");
			}

			// a missing node list ends in the NullPointerException handler below
			try {
				if (nl != null || !nl.equals("") || !nl.equals(null)) {

					Log.i("xml", response);
					Element e = (Element) nl.item(0);

					String lattitude = parser.getValue(e, "latitude").trim();

					String longitude = parser.getValue(e, "longitude").trim();
					Log.i("inside lattitude", "" + lattitude);
					Log.i("inside longitude", "" + longitude);

					check = "success";

					// An empty latitude leads to the invite screen, with no_image "no" instead of
					// the "yes" used by the ad paths.
					if (lattitude.trim().equals("")
							|| lattitude.trim().equals(null)) {

						pro.setVisibility(View.GONE);
						Intent invite = new Intent(TrackFriend.this, InviteFriend.class);
						invite.putExtra("no_image", "no");
						startActivity(invite);

					} else {
						Log.i("google map", "map");
						Intent mapintent = new Intent(TrackFriend.this,
								GoogleMapV2.class);
						mapintent.putExtra("LAT", lattitude);
						mapintent.putExtra("LONG", longitude);
						mapintent.putExtra("PHONE_NUMBER", phonenumber);
						startActivity(mapintent);
						// Finishing here means returning from the map does not land on this
						// screen.
						finish();
					}

				}
			} catch (NullPointerException e) {
				check = "failed";
				Log.i("3 failed", "failed");
				pro.setVisibility(View.GONE);

				Intent invite = new Intent(TrackFriend.this, InviteFriend.class);
				invite.putExtra("no_image", "no");
				startActivity(invite);
			}
		}
	}

	/**
	 * Reports true only when the active network is Wi-Fi or mobile data; any other active network
	 * type, or none, gives false.
	 */
	boolean isInternetOn() {

		// get Connectivity Manager object to check connection
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check for network connections
		NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
		if (activeNetwork != null) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
					|| activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				return true;
			else
				return false;
		} else
			return false;
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * Reads the static views set in onCreate, so it must not be called before the activity has
	 * been created.
	 */
	public static void settext() {

		latitude.setText("Latitude : " + gps.getLatitude());
		longitude.setText("Longitude : " + gps.getLongitude());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);	
		
		if(requestCode==1){
			
			try{
				
				// When the contact picker returns no data, data is null and the exception is
				// logged, leaving the field unchanged.
				String phone_=String.valueOf(data.getExtras().get("number"));
				phone.setText(phone_);
				
				}catch(Exception e){
					
					e.printStackTrace();
				
			}
		} 
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens an exit confirmation instead of going to the superclass; Yes finishes the
		// activity and No only dismisses the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// DIALOG FOR EXIT
			final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
					.getInstance(TrackFriend.this);
			dialogBuilder
					.withTitle("GPS TRACKER")
					.withTitleColor("#FFFFFFFF")
					.withDividerColor("#046BAD")
					.withDialogColor(
							"#1C82B3")
					.withMessage("Are you sure want to exit?")
					.withMessageColor("#FFFFFFFF")
					.withIcon(getResources().getDrawable(R.drawable.app_icon))
					.withDuration(700).withEffect(Effectstype.Fadein)
					.withButton1Text("Yes").withButton2Text("No")
					.isCancelableOnTouchOutside(true)
					.setButton1Click(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();

						}
					}) 
					.setButton2Click(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogBuilder.dismiss();

						}
					}).show();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	private void startAlarmManager() {

		Context context = getBaseContext();
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		gpsTrackerIntent = new Intent(context, GpsTrackerAlarmReceiver.class);
		final int requestCode = 0;
		// Request code 0 with no flags gives the same PendingIntent for equal intents, so
		// setRepeating replaces any earlier alarm for this receiver instead of adding a second
		// one.
		pendingIntent = PendingIntent.getBroadcast(context, requestCode,
				gpsTrackerIntent, 0);

		// Fires first at once and then every 60000 ms, one minute, of elapsed time since boot,
		// waking the device if it is asleep.
		alarmManager
				.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
						60000, pendingIntent);

	}

}
