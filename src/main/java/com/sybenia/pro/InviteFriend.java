/*
 * Shows the screen for inviting a friend by email. If the launching intent's "no_image" extra is
 * "no", it shows a not-found toast and a no-data image. It puts a banner ad into the ad container,
 * and if that banner fails it swaps in a RevMob banner. The invite button checks the typed address
 * and opens a mail chooser with a fixed subject and body, then closes this screen.
 */
package com.sybenia.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.revmob.RevMob;
import com.revmob.RevMobTestingMode;
import com.revmob.ads.banner.RevMobBanner;

import java.util.regex.Pattern;

public class InviteFriend  extends Activity implements View.OnClickListener{

	Button invite;
	EditText invite_email;
	RevMob revmob;
	RevMobBanner banner;
	private AdView adView;
	LinearLayout adLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite);
		// The extra comes from the caller. Only the exact value "no" shows the not-found toast and
		// the no-data image; any other value leaves the image as the layout sets it.
		if(getIntent().getExtras().getString("no_image").equals("no")){
			Toast.makeText(this, "Requested Number Not Found", Toast.LENGTH_SHORT).show();
			imgvNodata=(ImageView)findViewById(R.id.imgv_nodata);
			imgvNodata.setVisibility(View.VISIBLE);
		}
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		adLayout=(LinearLayout)findViewById(R.id.invite_addmob);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// RevMob is started before the banner request so that the failure callback can call
		// showBanner, which needs revmob.
		revmob = RevMob.start(this);
		revmob.setTestingMode(RevMobTestingMode.DISABLED);
		adView = new AdView(this);
		
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		AdRequest adRequestInt = new AdRequest.Builder().build();
		adView.loadAd(adRequestInt);
		
		adView.setAdListener(new AdListener() {
			
				// Removing before adding avoids adding a view that already has a parent, which
				// makes addView throw. This matters if the load callback fires more than once.
				public void onAdLoaded() {
					adLayout.removeView(adView);
					adLayout.addView(adView);
					
				}
				public void onAdFailedToLoad(int error){
					// fall back to a RevMob banner
					toastOnUiThread("Banner Ad Falied to load");
				    	// Takes the failed banner out of the container so the RevMob banner can be
				    	// added in its place.
				    	adLayout.removeView(adView);
			       		showBanner();
				 }
			});
		
		findViews();
		
	}

	private void findViews() {
		invite=(Button)findViewById(R.id.Invite);
		invite.setOnClickListener(this);
		invite_email=(EditText)findViewById(R.id.Invite_email);
	}
	private ImageView imgvNodata;
	void showBanner() {
		banner = revmob.createBanner(this);
		// The add is posted to the UI thread because a view may only be added to the hierarchy on
		// that thread.
		runOnUiThread(new Runnable() {
			public void run() {
				ViewGroup view = (ViewGroup) findViewById(R.id.invite_addmob);
				view.addView(banner);
			}
		});
	}
	void toastOnUiThread(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				
			}
		});
	}
	/**
	 * method is used for checking valid email id format.
	 * 
	 * @param email
	 * @return boolean true for valid false for invalid
	 */
	private boolean validEmail(String email) {
		Pattern pattern = Patterns.EMAIL_ADDRESS;
		return pattern.matcher(email).matches();
	}

	@Override
	public void onClick(View v) {
		// Empty input gives "Please Enter Mail ID". A non-empty but badly formed address gives a
		// toast and clears the field. Only a valid address opens the mail chooser.
		if (v == invite) {
			String em_id=invite_email.getText().toString().trim();
			if(!em_id.equals("")){
			if (validEmail(em_id)) {
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				
				emailIntent.setType("text/plain");
				// EXTRA_EMAIL takes an array of recipients, so the single address is wrapped.
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] {em_id});
				
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Gps Mobitrack Pro");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						"Gps Mobitrack Pro"+"\nYou need to get this app.It makes you to track your friends very easily.\nClick here\nhttps://play.google.com/store/apps/details?id=com.sybenia.pro");
				startActivity(Intent.createChooser(emailIntent, "Send mail"));
				
				// Finishing right after launching the chooser means returning from the mail app
				// does not come back to this screen.
				finish();
				
			}

			else {
				Toast.makeText(getApplicationContext(),
						"Enter valid mailid", Toast.LENGTH_SHORT).show();
				invite_email.setText("");

			}
		}
			else
			{
				Toast.makeText(this, "Please Enter Mail ID", Toast.LENGTH_SHORT).show();
			}
	}

}
}
