/*
 * Runs the registration screen, which collects a phone number and an email and a tracking on/off
 * setting. On start it checks the stored verification state, which may send a server request.
 * Saving a new phone number stores it locally and registers it with the server. VolleyUtil sends
 * each request, and onResponse and onError tell them apart by the method tag: "1" is verify and
 * "2" is register. Both request paths create spinnerLayout, which the callbacks then hide. A
 * successful registration loads a full-screen ad, and closing it, or failing over to the RevMob
 * full-screen ad, leads on to TrackFriend.
 */
package com.sybenia.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sybenia.pro.NiftyDialog.Effectstype;
import com.sybenia.pro.NiftyDialog.NiftyDialogBuilder;
import com.sybenia.pro.Response.VolleyresponceListener;
import com.pickzy.moresdk.PZYAppPromoSDK;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.RevMobTestingMode;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.internal.RMLog;

import java.util.List;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainActivity extends Activity implements View.OnClickListener, VolleyresponceListener
{
	private Button save;
	private ImageView back;
	private EditText phonenumber, email;
	public static PZYAppPromoSDK moreapps;
	 		
	
	private String best = null;
	private LocationManager mgr;
	private String url = null;
	private Location location = null;
	private DatabaseHandle db = null;
	String phone_num;
	GPSTracker gps;
	LinearLayout spinnerLayout;
	RevMob revmob;
	RevMobBanner banner;
	/**
	 * Starts at 0 and is read by the refresh-time check in onClick.
	 */
	int refresh_int;
	String url_verfiy_user;
	private InterstitialAd interstitialAd = null;
	 AdRequest  adRequest; 
	 ToggleButton toggleButton;
	LinearLayout adLayout;
	private AdView adView;
	/**
	 * When true, showFullscreen calls RevMob directly with revmobListener. When false, it posts
	 * the call to the UI thread without the listener.
	 */
	boolean useUIThread = true;
	 
/**
 * The not-received and dismissed callbacks both open TrackFriend and finish this screen. So
 * whether the RevMob full-screen fallback fails or is closed, the user moves on. The other
 * callbacks do nothing, or only log.
 */
RevMobAdsListener revmobListener = new RevMobAdsListener() {

		public void onRevMobSessionIsStarted() {
		}
		
		public void onRevMobSessionNotStarted(final String message) {
		}
		
		public void onRevMobAdReceived() {
		}
		
		public void onRevMobAdNotReceived(final String message) {
			Intent locationtracker = new Intent(MainActivity.this,
					TrackFriend.class);
			startActivity(locationtracker);
			finish();
			
		}
		
		public void onRevMobAdDismissed() {
			Intent locationtracker = new Intent(MainActivity.this,
					TrackFriend.class);
			startActivity(locationtracker);
			finish();
			
		}
		
		public void onRevMobAdClicked() {
		}
		
		public void onRevMobAdDisplayed() {
		}
		
		public void onRevMobVideoLoaded() {
		}
		
		public void onRevMobVideoNotCompletelyLoaded() {
		}
		
		public void onRevMobVideoStarted() {
		}
		
		public void onRevMobVideoFinished() {
		}
		
		public void onRevMobRewardedVideoLoaded() {
		}
		
		public void onRevMobRewardedVideoNotCompletelyLoaded() {
		}
		
		public void onRevMobRewardedPreRollDisplayed() {
		}
		
		public void onRevMobRewardedVideoStarted() {
		}
		
		public void onRevMobRewardedVideoFinished() {
		}
		
		public void onRevMobRewardedVideoCompleted() {
		}
		
		public void onRevMobEulaIsShown() {
					RMLog.i("[RevMob Sample App] Eula is shown.");
		}
		
		public void onRevMobEulaWasAcceptedAndDismissed() {
					RMLog.i("[RevMob Sample App] Eula was accepeted and dismissed.");
		}
		
		public void onRevMobEulaWasRejected() {
					RMLog.i("[RevMob Sample App] Eula was rejected.");
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);	
	  	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	  	gps=new GPSTracker(this);
	  	adLayout = (LinearLayout) findViewById(R.id.registration_addmob);
	 toggleButton = (ToggleButton) findViewById(R.id.toggle_btn);
	 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
	 
	 // The toggle starts from the saved tracking flag. Changing it here does not save anything;
	 // only the save button writes the flag.
	 if(Util.getTracking(this)){
		 toggleButton.setChecked(true);
       }
	 else{
		 toggleButton.setChecked(false);
	 }
	 toggleButton
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Turning tracking off only shows a warning dialog. The toggle stays off and
				// nothing is saved until Save is pressed.
				if (!isChecked) {
					callAlert();
				}
				
			}
		});
	 // The banner is only created when online. Otherwise adView stays null, which is why onResume
	 // checks for null.
	 if(isInternetOn()){	
		 boolean ad_status= PZYAppPromoSDK.isAdStatusON;
		 Log.i("AdStatus===", ""+ad_status);
		 adView = new AdView(this);
		 adView.setAdSize(AdSize.BANNER);
		 adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		 AdRequest adRequestInt = new AdRequest.Builder().build();
		 adView.loadAd(adRequestInt);
		 
		 adView.setAdListener(new AdListener() {
				
				public void onAdLoaded() {
					// Remove-then-add keeps a repeated load callback from adding a view that
					// already has a parent.
					adLayout.removeView(adView);
					adLayout.addView(adView);
					
				}
				public void onAdFailedToLoad(int error){
					// fall back to a RevMob banner
					    	adLayout.removeView(adView);
				       		showBanner();
					 }
				});
	 }
		else{
			Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
		}
		// RevMob is started whatever the connectivity, because both showBanner and showFullscreen
		// depend on revmob.
		revmob = RevMob.startWithListener(this, revmobListener);
		revmob.setTestingMode(RevMobTestingMode.DISABLED);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		adRequest = new AdRequest.Builder().build();
		// The interstitial is only loaded after a successful registration response. Once loaded it
		// shows at once. Closing it opens TrackFriend, and a load failure falls back to the RevMob
		// full-screen ad, whose listener also opens TrackFriend.
		interstitialAd.setAdListener(new AdListener() {
		  public void onAdLoaded() {
			  if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} 
		  }
		  @Override
		public void onAdClosed() {
			 Intent locationtracker = new Intent(MainActivity.this,
			    					TrackFriend.class);
			    			startActivity(locationtracker);
			    			finish();
		}
		  public void onAdFailedToLoad(int errorcode) {
			  // fall back to a RevMob fullscreen ad
			  showFullscreen();
			  }
		});
		
		
		
		db = new DatabaseHandle(this);
		save = (Button)findViewById(R.id.save);
		save.setOnClickListener(this);
		
		back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(this);
		
		phonenumber = (EditText)findViewById(R.id.phonenumber);
		email = (EditText)findViewById(R.id.emailaddress);
		
		// A stored value of "" or "0" triggers a verify request when online. "0" also locks the
		// email field until a response says otherwise. Any other non-empty value leaves email
		// editable and sends no request.
		String ver = Util.getUserVerification(getApplicationContext());
		if (ver.equals("") || ver.equals("0")) {
			if(isInternetOn()){	
				callVerification();
			}
			if (ver.equals("0")) {
				email.setEnabled(false);
			
			} else {
				email.setEnabled(true);
				
			}
		} else {
			
			email.setEnabled(true);
			
		}
		
		// access the location manager
		mgr = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		// get a location provider
		Criteria criteria = new Criteria();
		// Passing true limits the choice to enabled providers, so best is null when none is
		// enabled, and the last-known lookup is skipped.
		best = mgr.getBestProvider(criteria, true);
		if(best!=null)
		{
		location = mgr.getLastKnownLocation(best);
		}
		
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		boolean gpsEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// Only the GPS provider is checked here; the save button checks it again before
		// registering.
		if (!gpsEnabled) {
			Util.callGpsDialog(this);
		} 
		try
		{
			// The most recently stored contact fills in the fields. With no stored contact, the
			// back button is hidden. A SQLite error leaves the fields empty and the back button
			// visible.
			List<DB_Pojo> contacts = db.getAllContacts();
			if(contacts.size()>= 1)
			{
				DB_Pojo pojo =  contacts.get(contacts.size()-1);
				String email1   = pojo.getEmail();
				String phonenum = pojo.getPhone();
				String refreshingTime   = pojo.getRefreshtime();
				phonenumber.setText(phonenum);
				email.setText(email1);	               
			}
			else
			{
				back.setVisibility(View.INVISIBLE);
			}
		}
		catch(android.database.sqlite.SQLiteException e)
		{
		}
	}
	/**
	 * Purely informational, with a single dismiss button. It does not change the toggle or the
	 * saved flag.
	 */
	private void callAlert() {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
		dialogBuilder.withTitle("Info").withTitleColor("#FFFFFFFF")
		.withDividerColor("#046BAD")
		.withDialogColor("#1C82B3")
		.withMessage("If you turn off tracking mode, you won't be able to track any other mobile phones.")
		.withMessageColor("#FFFFFFFF")
		.withIcon(ContextCompat.getDrawable(this, R.drawable.app_icon))
		.withDuration(700)
		.withEffect(Effectstype.Fadein)
		.withButton1Text("Close me")
		.isCancelableOnTouchOutside(true)
		.setButton1Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBuilder.dismiss();
			}
		})
		.show();
	}
	
	
	/**
	 * Creates the RevMob banner and adds it to the same container the failed banner was removed
	 * from, on the UI thread.
	 */
	void showBanner() {
		banner = revmob.createBanner(this);
		runOnUiThread(new Runnable() {
			public void run() {
				ViewGroup view = (ViewGroup) findViewById(R.id.registration_addmob);
				view.addView(banner);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the banner only if it was created, which happens only when the device was online
		// during onCreate.
		if (adView != null) adView.resume();
	}
	@Override
	public void onClick(View v)
	{
		// The checks run in this order: GPS on, phone non-empty, phone longer than 9 characters,
		// email non-empty, email format valid, refresh time non-empty, refresh_int not negative.
		// The first failing check shows its toast and stops. For example, "9876543210" (10
		// characters) passes the length check, while "987654321" (9 characters) fails it.
		if( v == save)
		{
					String phone = phonenumber.getText().toString().trim();
					String email_id=email.getText().toString().trim();
					// Fixed at "60", so the empty-refresh-time branch below is never reached from
					// here.
					String refresh_time="60";
					Log.i("refresh_time", ""+refresh_time);
					Log.i("email_id", ""+email_id);
					Log.i("phone", ""+phone);
					
					Log.i("refresh_time", ""+refresh_time);
					
					LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		        	boolean isGPSLocationAvaialbale = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		        	if(isGPSLocationAvaialbale){
	
					if(! ( phone.equals("") ))
					{
						if(!(phone.equals("") ) && (phone.length() > 9 ))
						{
							if(!(email_id.trim().equals("")))
							{
								if(validEmail(email_id))
								{
									if( !(refresh_time.equals("")))
									{
										if(refresh_int >= 0)
										{
										
											DatabaseHandle db = new DatabaseHandle(this);
												try
												{												
													// Loads the last stored phone into phone_num for
													// comparison. With no stored contacts, phone_num
													// keeps its earlier value, which is null on a first
													// run, so the comparison below treats the number as
													// new.
													List<DB_Pojo> contacts = db.getAllContacts();												
													if(contacts.size() >= 1)
													{
														DB_Pojo pojo  =  contacts.get(contacts.size()-1);
														phone_num = pojo.getPhone();
														db.close();
													}
													else
													{
														db.close();
													}
												}
												catch(android.database.sqlite.SQLiteException e)
												{
													Log.i("SQLiteException", ""+e);
												}
				
											// A different phone number means a new registration.
											// The same number only updates the tracking flag and
											// moves on to TrackFriend.
											if(!phone.equals(phone_num))			
											{	
												if(isInternetOn()){	
													//registering user's details
													DatabaseHandle db1 = new DatabaseHandle(this);
													// The contact is stored locally before the server
													// request. On a later launch it is therefore
													// prefilled even if the request failed.
													db1.addContact(new DB_Pojo(email_id, phone, refresh_time));
													Util.setTracking(getApplicationContext(), toggleButton.isChecked());
				
													final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(this);
													dialogBuilder.withTitle("Info").withTitleColor("#FFFFFFFF")
													.withDividerColor("#046BAD")
													.withMessage("This app would find only the number that is registered on our server, so to track the phone number of another person, both should install the app and register the phone which is stored on a Global server. If phone number any of your friend is not configured the app would automatically prompt to send an invitation to them to use this app and set their number up!")
													.withMessageColor("#FFFFFFFF")
													.withMessageSize(14)
													.withDialogColor("#1C82B3")
													.withIcon(getResources().getDrawable(R.drawable.app_icon))
													.withDuration(700)
													.withEffect(Effectstype.Fadein)
													.withButton1Text("Close me")
													.isCancelableOnTouchOutside(true)
													.setButton1Click(new View.OnClickListener() 
													{
														@Override
														public void onClick(View v) 
														{
															dialogBuilder.dismiss();
														}
													})
													.show();
				
				
													Toast.makeText(getApplicationContext(), "Verification send to your mail", Toast.LENGTH_SHORT).show();
				
													// Email and phone are URL-encoded, so characters
													// such as "+" or "@" reach the server intact.
													url = "https://apps.tracker-server.example/GPSPhoneTracker/gps/?act=new&email="+ Uri.encode(email_id) + "&phoneno=" + Uri.encode(phone);
													// Clearing the verification state makes the next
													// launch run the verification check again.
													Util.setUserVerification(getApplicationContext(), "");
													retriveFeed(url);		
												}
												else{
													Toast.makeText(this, "Connection Failed", Toast.LENGTH_SHORT).show();
													Toast.makeText(this, "Please Check Network Connection", Toast.LENGTH_SHORT).show();
													Intent locationtracker = new Intent(this, TrackFriend.class);
									    			startActivity(locationtracker);
									    			finish();
												}
											}
											else{
												
												// When the number is unchanged and the toggle
												// matches the saved flag, nothing is written and a
												// "No changes apply" toast is shown. Either way
												// TrackFriend is opened.
												if(Util.getTracking(getApplicationContext())==toggleButton.isChecked())
												{
													Toast.makeText(getApplicationContext(), "No changes apply", Toast.LENGTH_SHORT).show();
													Intent locationtracker = new Intent(this, TrackFriend.class);
									    			startActivity(locationtracker);
									    			finish();
												}
												else
												{
													Util.setTracking(getApplicationContext(), toggleButton.isChecked());
													Intent locationtracker = new Intent(this, TrackFriend.class);
									    			startActivity(locationtracker);
									    			finish();
												}
												
											}
			
			
										}
										else
										{
											Toast.makeText(this, "Please Enter refresh time greater than zero", Toast.LENGTH_SHORT).show();
											
										}
									}
									else{
										
										Toast.makeText(this, "Please Enter Location Refresh Time ", Toast.LENGTH_SHORT).show();
										refresh_int = Integer.parseInt(refresh_time);
									}
									
								}
								else{
									Toast.makeText(this, "Please Enter Valid Email Id ", Toast.LENGTH_SHORT).show();
								}	
							}
							else{
								Toast.makeText(this, "Please Enter Your Email Id ", Toast.LENGTH_SHORT).show();
							}
		
						}
						else{
							Toast.makeText(this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
							Log.i("phone number", ""+phone);
					}
					
					}
					else
					{				
						Toast.makeText(this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
					}
		        	}
		        	else{
		        		Toast.makeText(this, "Turn On Gps", Toast.LENGTH_SHORT).show();
		        	}
		}
			 else if( v == back)
			{
				this.startActivity(new Intent(this,TrackFriend.class));
				finish();
			}
	}
	
	/**
	 * Lays a full-screen overlay with a tinted spinner over the content via addContentView, then
	 * sends the register request tagged "2" with this activity as the listener. The overlay stays
	 * until onError or the "2" branch of onResponse hides it.
	 */
	private void retriveFeed(String url) {
		spinnerLayout = new LinearLayout(this);
		spinnerLayout.setGravity(Gravity.CENTER);
		this.addContentView(spinnerLayout, new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		ProgressBar spinner = new ProgressBar(this);
		spinner.getIndeterminateDrawable().setColorFilter(Color.parseColor("#2387A9"), Mode.MULTIPLY);
		spinnerLayout.addView(spinner);

		 VolleyUtil.getInstance().makeWebRequest(this, "2", url, this);
	}
	
	/**
	 * method is used for checking valid email id format.
	 * @param email
	 * @return boolean true for valid false for invalid
	 */
	private boolean validEmail(String email) 
	{
		Pattern pattern = Patterns.EMAIL_ADDRESS;
		return pattern.matcher(email).matches();
	}
	
	/**
	 * Also called with a null error when parsing a response throws. It hides the overlay created
	 * by whichever request was sent and makes save clickable again.
	 */
	@Override
	public void onError(VolleyError error, String method) {
		spinnerLayout.setVisibility(View.GONE);
		save.setClickable(true);
		Toast.makeText(this, "Connection Failed", Toast.LENGTH_SHORT).show();
	}


	@SuppressWarnings("resource")
	@Override
	public void onResponse(String response, String method) {
		XMLParser parser = new XMLParser();
		Document doc = parser.getDomElement(response);

		if (method.equals("1")) {
			try {
				NodeList nl = doc.getElementsByTagName("verified");
				Log.i("1 nl", "" + nl);

				try {
					if (nl == null && nl.equals("") && nl.equals(null)) {
					} else {
						Log.i("xml", response);
						// Takes the text of the first "verified" element and stores it as the
						// verification state. It then hides the spinner, re-enables save, and
						// locks the email field only when the stored value is "0".
						Element e = (Element) nl.item(0);
						String verfied_user = parser.getElementValue(e);
						System.out.print("verfied_user " + verfied_user);							
						Util.setUserVerification(getApplicationContext(), verfied_user);
						
						spinnerLayout.setVisibility(View.GONE);

						save.setClickable(true);						

						 if (Util.getUserVerification(getApplicationContext()).equals("0")) {
							email.setEnabled(false);
						
						} else {
							email.setEnabled(true);
						
						} 
					}
				} catch (Exception e) {
					e.printStackTrace();
					onError(null, method);
				}
			} catch (Exception e) {
				e.printStackTrace();
				onError(null, method);
			}
		} 
		 else if (method.equals("2")) {
			try {
				NodeList nl = doc.getElementsByTagName("GPS");
				Log.i("1 nl", "" + nl);

				try {
					if (nl == null || !nl.equals("") && !nl.equals(null)) {
						Log.i("xml", response);
						Element e = (Element) nl.item(0);
						// Reads the "authkey" child of the first GPS element. It is trimmed before
						// being stored so that whitespace around the XML text does not end up in
						// the key used by later verify URLs.
						String get_id=parser.getValue(e, "authkey");
						get_id=get_id.trim();
						Util.setUserAuthkey(getApplicationContext(), get_id);
						spinnerLayout.setVisibility(View.GONE);
						
						// Loading the interstitial starts the chain that ends in TrackFriend: the
						// ad shows when loaded and opens TrackFriend when closed.
						interstitialAd.loadAd(adRequest);

					}
				} catch (Exception e) {
					e.printStackTrace();
					onError(null, method);
				}
			} catch (Exception e) {
				e.printStackTrace();
				onError(null, method);
			}
		}
		
	}
	/**
	 * Builds the verify URL from the stored auth key but only sends it when the key is non-empty.
	 * With an empty key, no spinner is created and save stays clickable.
	 */
	private void callVerification() {
		String key = Util.getUserAuthkey(getApplicationContext());
		  	
		        	url_verfiy_user = "https://apps.tracker-server.example/GPSPhoneTracker/gps/?act=verify&authkey="
		        		+ key;		        		
		        	
		        	if (!key.equals("")) {
		        	spinnerLayout = new LinearLayout(this);
				spinnerLayout.setGravity(Gravity.CENTER);
				this.addContentView(spinnerLayout, new LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
				ProgressBar spinner = new ProgressBar(this);
				spinnerLayout.addView(spinner);

				// Save stays unclickable until a response or error arrives, so a registration
				// cannot start while verification is pending.
				save.setClickable(false);
				VolleyUtil.getInstance().makeWebRequest(this, "1", url_verfiy_user, this);
		        	}
		        
				
	}
	
	
	
	/**
	 * Returns true only when an active network exists and is Wi-Fi or mobile. Any other network
	 * type, or no active network, gives false.
	 */
	public final boolean isInternetOn() 
	{
	    boolean isConnected = false;

	    ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
	    
	    if(activeNetwork!= null)
	    {

		    if ( (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				|| (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)) 
		    {
		    	isConnected = true;
		    } 
		    else 
		    {
		    	isConnected = false;
		    }
	    }
	    else
	    {
	    	isConnected = false;
	    }
	    return isConnected;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// db is the handle opened in onCreate; onClick opens and closes its own handles.
		db.close();
	}
	@Override
	 public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you want to close App?")
				.setNegativeButton("CANEL", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						
					}
				}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						finish();
						
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	 }
	 
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Consumes the back key press and opens TrackFriend instead, finishing this screen.
	        // Other keys get the default handling.
	        switch (keyCode) {
	            case KeyEvent.KEYCODE_BACK:
	                startActivity(new Intent(this,TrackFriend.class));
	    		    finish();
	    		    return true;	    
	           
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	 /**
	  * Used as the fallback when the interstitial fails to load. With useUIThread true,
	  * revmobListener receives the result, which is what routes to TrackFriend.
	  */
	 public void showFullscreen() {
			if (useUIThread) {
				revmob.showFullscreen(MainActivity.this, revmobListener);
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
						revmob.showFullscreen(MainActivity.this);
					}
				});
			} 
		}
}
