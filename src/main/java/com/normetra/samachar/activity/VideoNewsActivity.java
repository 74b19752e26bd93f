/*
 * Shows a menu of ten video news channels with a banner ad, and opens the video list for whichever
 * channel is tapped. Every channel view shares one click handler. That handler maps the view id to
 * a fixed category name, passes the name to VideoListActivity as the VIDEO_CATEGORY extra, and
 * plays a right-to-left slide. The category string becomes that screen's title and the key for all
 * of its video fetches, so each name here must match what the fetching code expects.
 */
package com.normetra.samachar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.normetra.samachar.R;
import com.normetra.samachar.utils.Constants;

/**
 * Implements the click listener itself, so one onClick serves all ten channel views through a
 * single registered object.
 */
public class VideoNewsActivity extends ActionBarActivity implements View.OnClickListener{

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The theme color is set on the window's root view, so it shows behind the layout that is
		// set next.
		getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.theme_blue));
		
		setContentView(R.layout.activity_video_news);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Video News");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Each id below must exist in activity_video_news. Otherwise findViewById gives null and
		// the matching setOnClickListener call throws.
		TextView news1Img, news2Img, news3Img, news4Img, news5Img, news6Img, news7Img, news8Img, news9Img, news10Img;
		news1Img = (TextView) findViewById(R.id.imgAbcNews);
		news2Img = (TextView) findViewById(R.id.imgAvenues);
		news3Img = (TextView) findViewById(R.id.imgHimalaya);
		news4Img = (TextView) findViewById(R.id.imgImageChannel);
		news5Img = (TextView) findViewById(R.id.imgKantipur);
		news6Img = (TextView) findViewById(R.id.imgNewsTF);
		news7Img = (TextView) findViewById(R.id.imgNepalTV);
		news8Img = (TextView) findViewById(R.id.imgSagarmatha);
		news9Img = (TextView) findViewById(R.id.imgNepalNews);
		news10Img = (TextView) findViewById(R.id.imgTTV);

		news1Img.setOnClickListener(this);
		news2Img.setOnClickListener(this);
		news3Img.setOnClickListener(this);
		news4Img.setOnClickListener(this);
		news5Img.setOnClickListener(this);
		news6Img.setOnClickListener(this);
		news7Img.setOnClickListener(this);
		news8Img.setOnClickListener(this);
		news9Img.setOnClickListener(this);
		news10Img.setOnClickListener(this);

		adView = new AdView(this);
		adView.setAdUnitId(Constants.ADMOB_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		// The banner is appended after the views the layout already holds, and its request is sent
		// straight away.
		contentLayout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	@Override
	public void onClick(View v) {

		// One intent is built before the branches, and only the category extra differs between
		// them. The home branch leaves the intent unused.
		Intent listIntent = new Intent(VideoNewsActivity.this,
				VideoListActivity.class);

		if (v.getId() == R.id.imgAbcNews) {

			// VideoListActivity passes this string unchanged to every fetch and shows it as its
			// title, so any edit here changes both.
			listIntent.putExtra("VIDEO_CATEGORY", "ABC News");
			startActivity(listIntent);
			// Called right after startActivity so the slide applies to this transition.
			// VideoListActivity plays the reverse when the user presses back.
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);
		} else if (v.getId() == R.id.imgAvenues) {

			listIntent.putExtra("VIDEO_CATEGORY", "Avenues News");
			startActivity(listIntent);
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);

		} else if (v.getId() == R.id.imgHimalaya) {

			listIntent.putExtra("VIDEO_CATEGORY", "Himalaya News");
			startActivity(listIntent);
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);

		} else if (v.getId() == R.id.imgImageChannel) {

			listIntent.putExtra("VIDEO_CATEGORY", "Image News");
			startActivity(listIntent);
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);

		} else if (v.getId() == R.id.imgKantipur) {

			listIntent.putExtra("VIDEO_CATEGORY", "Kantipur News");
			startActivity(listIntent);
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);

		} else if (v.getId() == R.id.imgNewsTF) {

			listIntent.putExtra("VIDEO_CATEGORY", "News24 News");
			startActivity(listIntent);
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);

		} else if (v.getId() == R.id.imgNepalTV) {

			listIntent.putExtra("VIDEO_CATEGORY", "NTV News");
			startActivity(listIntent);
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);

		} else if (v.getId() == R.id.imgSagarmatha) {
			listIntent.putExtra("VIDEO_CATEGORY", "Sagarmatha News");
			startActivity(listIntent);
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);

		} else if (v.getId() == R.id.imgNepalNews) {
			// Passed exactly as written, without a space or a News suffix, and used as is for
			// fetching and for the title.
			listIntent.putExtra("VIDEO_CATEGORY", "NepalNews");
			startActivity(listIntent);
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);

		} else if (v.getId() == R.id.imgTTV) {
			listIntent.putExtra("VIDEO_CATEGORY", "TTV");
			startActivity(listIntent);
			overridePendingTransition(R.anim.enter_from_right,
					R.anim.exit_to_left);

		} else if (v.getId() == android.R.id.home) {
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		// The banner is released before the activity's own teardown, in the same order
		// VideoListActivity uses.
		adView.destroy();
		super.onDestroy();
	}

}
