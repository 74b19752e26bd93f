/*
 * Shows the twelve daily horoscope entries in zodiac order above a banner ad, reusing the forex
 * screen's layout for its list and ad container. GetHoroscopeAsync reads a cached response and
 * asks the server only when the cache is empty; back on the UI thread it orders the entries from
 * Aries to Pisces, fills the list and writes the response to the cache. The lifecycle overrides
 * only pass through to the superclass, apart from onDestroy, which releases the ad.
 */
package com.normetra.samachar.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.normetra.samachar.R;
import com.normetra.samachar.adapters.HoroscopeListAdapter;
import com.normetra.samachar.apis.NormetraAPI;
import com.normetra.samachar.app.KabootarApp;
import com.normetra.samachar.model.HoroscopeEntity;
import com.normetra.samachar.model.HoroscopeResponse;
import com.normetra.samachar.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HoroscopeActivity extends ActionBarActivity {

	private KabootarApp nsApp;
	private NormetraAPI samacharHelper;

	private AdView adView;

	private ListView mListView;
	private List<HoroscopeEntity> horoscopeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		nsApp = (KabootarApp) getApplication();
		samacharHelper = new NormetraAPI(this);
		getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.theme_blue));

		// The forex layout supplies the listview, toolbar and widget_ad views this screen looks
		// up.
		setContentView(R.layout.activity_forex);

		// Find the toolbar view inside the activity layout
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		mListView = (ListView) findViewById(R.id.listview);

		// Fetch horoscope and load into ListView
		new GetHoroscopeAsync().execute();

		getSupportActionBar().setTitle("Horoscope");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Load Adview
		adView = new AdView(this);
		adView.setAdUnitId(Constants.ADMOB_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.widget_ad);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * doInBackground returns null; the loaded data reaches onPostExecute through the response
	 * field, which AsyncTask reads only after the background work has returned.
	 */
	private class GetHoroscopeAsync extends AsyncTask<String, String, Intent> {
		HoroscopeResponse response;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Intent result) {
			super.onPostExecute(result);

			if (response != null) {
				horoscopeList = response.getHoroscopeList();

				// Entries are keyed by getHoroscopeId; if two share an id, the later one in the
				// response wins.
				HashMap<String, HoroscopeEntity> hashHoroscope = new HashMap<String, HoroscopeEntity>();

				for (HoroscopeEntity h : horoscopeList) {
					hashHoroscope.put(h.getHoroscopeId(), h);
				}

				// Order the signs from Aries to Pisces
				ArrayList<HoroscopeEntity> entityList = new ArrayList<HoroscopeEntity>();
				// The list always gets twelve slots in this order, each holding whatever the map
				// has under that sign's name, so the display order does not depend on the order
				// the response used.
				entityList.add(hashHoroscope.get("Aries"));
				entityList.add(hashHoroscope.get("Taurus"));
				entityList.add(hashHoroscope.get("Gemini"));
				entityList.add(hashHoroscope.get("Cancer"));
				entityList.add(hashHoroscope.get("Leo"));
				entityList.add(hashHoroscope.get("Virgo"));
				entityList.add(hashHoroscope.get("Libra"));
				entityList.add(hashHoroscope.get("Scorpio"));
				entityList.add(hashHoroscope.get("Sagittarius"));
				entityList.add(hashHoroscope.get("Capricorn"));
				entityList.add(hashHoroscope.get("Aquarius"));
				entityList.add(hashHoroscope.get("Pisces"));

				setupListView(entityList);
			}

			// Runs whether the response came from the cache or from the server.
			samacharHelper.cacheHoroscopeJson(HoroscopeActivity.this, response);
		}

		@Override
		protected Intent doInBackground(String... params) {

			response = samacharHelper.getHoroscopeFromCache(HoroscopeActivity.this);

			// Nothing cached yet: request from server
			if (response == null) {
				response = samacharHelper.getHoroscope();
			}

			return null;
		}

	}

	private void setupListView(List<HoroscopeEntity> horoscopeList) {
		// A new adapter with samachar_list_item rows is built each time, replacing whatever the
		// list showed before.
		mListView.setAdapter(new HoroscopeListAdapter(nsApp, this, R.layout.samachar_list_item, horoscopeList));
	}

}
