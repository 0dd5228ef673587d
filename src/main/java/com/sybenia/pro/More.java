/*
 * Shows a screen with two tappable views: one opens an app's store listing through a view intent,
 * and the other closes the screen. Both actions end this activity.
 */
package com.sybenia.pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class More  extends Activity implements View.OnClickListener {

	LinearLayout camera;
	ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		
		LinearLayout add=(LinearLayout) findViewById(R.id.more_addmob);
		
		camera=(LinearLayout) findViewById(R.id.cameraplusplus);
		camera.setOnClickListener(this);
		
		back=(ImageView) findViewById(R.id.more_back);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference against the fields set in onCreate, so clicks are only
		// handled correctly after onCreate has assigned them.
		if(v==camera){
			startActivity(new Intent(Intent.ACTION_VIEW).setData
					 (Uri.parse("https://play.google.com/store/apps/details?id=com.CameraPlusPlus&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5DYW1lcmFQbHVzUGx1cyJd")));
			finish();
		}
		if(v==back){
			finish();
		}
		
	}
}
