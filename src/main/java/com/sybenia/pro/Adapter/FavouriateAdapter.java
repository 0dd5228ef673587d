/*
 * Builds list rows for saved favourite locations, each with a capitalised date, a phone number and
 * a small map that has a marker on the spot. Tapping the map or the track button checks
 * Util.getTracking: when it is off, an alert offers to open the settings screen; when it is on, a
 * progress view is shown, an interstitial ad is requested and mapintent is filled with LAT, LONG
 * and PHONE_NUMBER extras for GoogleMapV2. The map screen is then started only from ad callbacks:
 * when the interstitial closes, or, after the interstitial fails, when the RevMob fullscreen ad is
 * dismissed or is not received. Each of these paths also finishes the host activity. The context
 * must be an Activity because it is cast to one throughout.
 */
package com.sybenia.pro.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.zzir;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sybenia.pro.FavModel;
import com.sybenia.pro.FavouriteActivity;
import com.sybenia.pro.GoogleMapV2;
import com.sybenia.pro.MainActivity;
import com.sybenia.pro.NiftyDialog.Effectstype;
import com.sybenia.pro.NiftyDialog.NiftyDialogBuilder;
import com.sybenia.pro.R;
import com.sybenia.pro.Util;
import com.pickzy.moresdk.PZYAppPromoSDK;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.RevMobTestingMode;
import com.revmob.ads.interstitial.RevMobFullscreen;
import com.revmob.internal.RMLog;

import java.util.List;

public class FavouriateAdapter extends BaseAdapter {
	/**
	 * Rows are read by index from this list, which is shared with the caller and not copied.
	 */
	List<FavModel> fav_loc;
	LayoutInflater inflater;
	/**
	 * These view fields are overwritten on every getView call, so they only ever refer to the most
	 * recently built row.
	 */
	private Button ibtn_track;

	private MapView mapView;
	ImageView imageView_map;
	private GoogleMap map;
	private TextView txt_phoneNumber, txtDate;
	/**
	 * Null until a row is tapped with tracking on; it then holds the last tapped row's target,
	 * which every ad callback launches.
	 */
	private Intent mapintent;
	/**
	 * Last index passed to getView, used for the camera and marker of the row being built.
	 */
	int position;
	LatLng latLng;
	RevMobFullscreen fullscreen;
	Context context;
	RevMob revmob;
	private InterstitialAd interstitialAd = null;
	AdRequest adRequest;

	/**
	 * The context is cast to Activity here and in the callbacks, so any other context type throws
	 * a ClassCastException.
	 */
	public FavouriateAdapter(List<FavModel> fav_loc, final Context context) {
		this.fav_loc = fav_loc;
		inflater = LayoutInflater.from(context);
		this.context = context;

		// revmobListener is a field initializer, so it is already set before this constructor body
		// runs and can be passed here.
		revmob = RevMob.startWithListener((Activity) context, revmobListener);
		revmob.setTestingMode(RevMobTestingMode.DISABLED);

		boolean adStatus = PZYAppPromoSDK.isAdStatusON;

		Log.i("AdStatus===", "" + adStatus);

		// One interstitial and one AdRequest are made per adapter and reused for every tap.
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		adRequest = new AdRequest.Builder().build();

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The ad is shown as soon as it loads, so a tap leads straight to the ad.
				toastOnUiThread("Banner Ad to loaded");
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdClosed() {
				// Closing the interstitial is the normal route to the map screen; the favourites
				// activity is finished, so Back does not return to it.
				context.startActivity(mapintent);
				((Activity) context).finish();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// If the interstitial fails, the RevMob fullscreen ad is tried; its listener still
				// opens the map screen when that ad is dismissed or not received.
				showFullscreen();
			}

		});
	}

	@Override
	public int getCount() {
		return fav_loc.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int index, final View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.adapter_favorite, null);

		ibtn_track = (Button) view.findViewById(R.id.btn_track);
		txt_phoneNumber = (TextView) view.findViewById(R.id.txt_phnumber);
		txtDate = (TextView) view.findViewById(R.id.txt_adte_time);
		mapView = (MapView) view.findViewById(R.id.lite_listrow_map);
		String text_update = fav_loc.get(index).getDate_time();
		StringBuilder sb = new StringBuilder(text_update);
		// Only the first character is upper-cased, e.g. "abc" becomes "Abc". An empty date string
		// makes setCharAt(0) throw a StringIndexOutOfBoundsException.
		sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
		txtDate.setText(sb);
		// getView runs to the end before any other row is built, so position equals index for the
		// camera and marker code below.
		position = index;

		// The map block runs only if the layout holds a MapView; otherwise the row shows just the
		// text and the button.
		if (mapView != null) {

			MapsInitializer.initialize(context);
			// onCreate is given no saved state, so every row's map starts fresh.
			mapView.onCreate(null);
			map = mapView.getMap();
			map.getUiSettings().setMapToolbarEnabled(false);

			// Centres on the saved point at zoom 12, rotated by a 45 degree bearing, with no tilt.
			CameraPosition camPos = new CameraPosition.Builder()
					.target(new LatLng(fav_loc.get(position).getLattitude(),
							fav_loc.get(position).getLongtitude())).zoom(12)
					.bearing(45).tilt(0).build();

			CameraUpdate camUpd = CameraUpdateFactory.newCameraPosition(camPos);
			map.animateCamera(camUpd);

			map.addMarker(new MarkerOptions().position(
					new LatLng(fav_loc.get(position).getLattitude(), fav_loc
							.get(position).getLongtitude())).icon(
					BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));


			// The click handler captures the final index and not the position field, because
			// position will change as later rows are built.
			mapView.getMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {

				@Override
				public void onMapClick(LatLng point) {
					if (Util.getTracking(context)) {
						FavouriteActivity.pro_fav.setVisibility(View.VISIBLE);
						// The ad load only starts here; its callbacks, which read mapintent, come
						// in later, once the intent below has been set.
						interstitialAd.loadAd(adRequest);
						mapintent = new Intent(
								context,
								GoogleMapV2.class);
						mapintent.putExtra("LAT", String.valueOf(fav_loc
								.get(index).getLattitude()));
						mapintent.putExtra("LONG", String.valueOf(fav_loc
								.get(index).getLongtitude()));
						mapintent.putExtra("PHONE_NUMBER", fav_loc.get(index)
								.getPhone_number());
						// CLEAR_TOP removes any activities above an existing GoogleMapV2 in the
						// task, so repeated taps do not stack map screens.
						mapintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					} else {
						calAlert();
					}
				}
			});

		}
		txt_phoneNumber.setText(fav_loc.get(index).getPhone_number().toString());
		// The button repeats the map-tap flow for the same row, so both entry points behave the
		// same way.
		ibtn_track.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Util.getTracking(context)) {
					FavouriteActivity.pro_fav.setVisibility(View.VISIBLE);
					interstitialAd.loadAd(adRequest);
					mapintent = new Intent(
							context,
							GoogleMapV2.class);
					mapintent.putExtra("LAT", String.valueOf(fav_loc
							.get(index).getLattitude()));
					mapintent.putExtra("LONG", String.valueOf(fav_loc
							.get(index).getLongtitude()));
					mapintent.putExtra("PHONE_NUMBER", fav_loc.get(index)
							.getPhone_number());
					mapintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				} else {
					calAlert();
				}

			}
		});
		
		return view;
	}

	
	/**
	 * Shown when tracking mode is off. "Setting" dismisses the dialog, opens MainActivity and
	 * finishes this activity.
	 */
	private void calAlert() {
		 final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder
				.withTitle("GPS TRACKER")
				.withTitleColor("#FFFFFFFF")
				.withDividerColor("#046BAD")
				.withMessage(
						"You should switch on the tracking mode option to track any other mobile phones.")
				.withMessageColor("#FFFFFFFF")
				.withDialogColor("#1C82B3")
				.withIcon(context.getResources().getDrawable(R.drawable.app_icon))
				.withDuration(700)
				.withEffect(Effectstype.Fadein)
				.withButton1Text("Setting")
				.withButton2Text("Cancel")
				.isCancelableOnTouchOutside(true)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						context.startActivity(new Intent(context,MainActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
						((Activity) context).finish();
					}
				})
				.setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				})
				.show();
	}

	/**
	 * Called from the interstitial failure callback; the result is reported to revmobListener.
	 */
	public void showFullscreen() {

		revmob.showFullscreen((Activity) context, revmobListener);
	}

	/**
	 * Only the not-received and dismissed callbacks navigate; the others just post messages or
	 * log.
	 */
	RevMobAdsListener revmobListener = new RevMobAdsListener() {
		@Override
		public void onRevMobSessionIsStarted() {
			toastOnUiThread("RevMob session is started.");
		}

		@Override
		public void onRevMobSessionNotStarted(String message) {
			toastOnUiThread("RevMob session failed to start.");
		}

		@Override
		public void onRevMobAdReceived() {
			toastOnUiThread("RevMob ad received.");
		}

		@Override
		public void onRevMobAdNotReceived(String message) {
			toastOnUiThread("RevMob ad not received.");
			// A failed RevMob ad still opens the map screen, so a tapped row reaches it even when
			// both ad networks fail.
			context.startActivity(mapintent);
			((Activity) context).finish();
		}

		@Override
		public void onRevMobAdDismissed() {
			toastOnUiThread("Ad dismissed.");
			// Dismissing the fullscreen ad continues to the tapped row's map screen and closes the
			// favourites list.
			context.startActivity(mapintent);
			((Activity) context).finish();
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
			// EULA events are only logged and do not affect navigation.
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

	};

	void toastOnUiThread(final String message) {

		zzir.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
}
