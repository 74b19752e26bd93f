/*
 * Shows foreign exchange rates in a list whose header row gives the issue date, above a banner ad.
 * GetForexTask reads a cached response first and asks the server only when the cache is empty. A
 * cached response is shown and ForexUpdateService is started with its issue date; the service's
 * ACTION_FOREX_UPDATE broadcast, caught by updateReceiver while the activity is resumed, reloads
 * the list from the cache when its extra reports an update. A response fetched from the server is
 * written to the cache instead.
 */
package com.normetra.samachar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.normetra.samachar.R;
import com.normetra.samachar.adapters.ForexListAdapter;
import com.normetra.samachar.apis.NormetraAPI;
import com.normetra.samachar.app.KabootarApp;
import com.normetra.samachar.model.ForexEntity;
import com.normetra.samachar.model.ForexResponse;
import com.normetra.samachar.service.ForexUpdateService;
import com.normetra.samachar.utils.Constants;

import java.util.ArrayList;

public class ForexActivity extends ActionBarActivity {

	private KabootarApp nsApp;
	private NormetraAPI samacharHelper;

	private IntentFilter updateIntentFilter;
	private AdView adView;
	private TextView textForexDate;

	private ListView mListView;
	/**
	 * Holds the rows last shown, whether they came from the task or from an update broadcast.
	 */
	private ArrayList<ForexEntity> forexEntityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		nsApp = (KabootarApp) getApplication();
		samacharHelper = new NormetraAPI(this);
		getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.theme_blue));

		setContentView(R.layout.activity_forex);

		// Find the toolbar view inside the activity layout
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		mListView = (ListView) findViewById(R.id.listview);

		// Fetch forex rates and load into ListView
		new GetForexTask().execute();

		getSupportActionBar().setTitle("Forex Rates");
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
		updateIntentFilter = new IntentFilter();
		updateIntentFilter.addAction(ForexUpdateService.ACTION_FOREX_UPDATE);
		// Registered here and unregistered in onPause, so the pair stays balanced and broadcasts
		// sent while the activity is paused are not received.
		registerReceiver(updateReceiver, updateIntentFilter);

		super.onResume();
	}

	@Override
	protected void onPause() {
		unregisterReceiver(updateReceiver);

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner created in onCreate.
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
	 * doInBackground returns null; the result travels to onPostExecute through the response and
	 * fromCache fields.
	 */
	private class GetForexTask extends AsyncTask<String, String, Intent> {
		ForexResponse response;
		/**
		 * Stays true unless the cache held nothing and the server was asked.
		 */
		boolean fromCache = true;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Intent result) {
			super.onPostExecute(result);

			if (response != null) {
				forexEntityList = response.getForexList();
				// setupListView must run before the date is set, because its first call creates
				// textForexDate.
				setupListView(response.getForexList());
				textForexDate.setText("Date - " + response.getIssueDate());
			}

			// Only a cached response starts the update service, which is handed the cached issue
			// date; a fresh server response is saved so the next load finds it in the cache.
			if (fromCache) {
				Intent intent = new Intent(ForexActivity.this, ForexUpdateService.class);
				intent.putExtra("FOREX_ISSUE_DATE_EXTRA", response.getIssueDate());
				startService(intent);
			} else {
				samacharHelper.cacheForexJson(ForexActivity.this, response);
			}

		}

		@Override
		protected Intent doInBackground(String... params) {

			response = samacharHelper.getForexFromCache(ForexActivity.this);

			// Nothing cached yet: request from server
			if (response == null) {
				fromCache = false;
				response = samacharHelper.getForexInfo();
			}

			return null;
		}

	}

	private void setupListView(ArrayList<ForexEntity> forexList) {

		// The header is added once; an update only refreshes the rows and the date.
		if (textForexDate == null) {
			ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.forex_header, mListView, false);
			mListView.addHeaderView(header, null, false);

			textForexDate = (TextView) header.findViewById(R.id.txtForexDate);
		}

		mListView.setAdapter(new ForexListAdapter(nsApp, this, R.layout.samachar_list_item, forexList));
	}

	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equalsIgnoreCase(ForexUpdateService.ACTION_FOREX_UPDATE)) {

				// Defaults to false, so a broadcast without the extra leaves the list as it is.
				boolean isSavedJsonUpdated = intent.getBooleanExtra(ForexUpdateService.FOREX_UPDATE_EXTRA, false);

				if (isSavedJsonUpdated) {
					// The new rates are read back from the cache; the only extra read from the
					// intent is the flag.
					ForexResponse response = samacharHelper.getForexFromCache(ForexActivity.this);

					forexEntityList = response.getForexList();
					setupListView(response.getForexList());
					textForexDate.setText("Date - " + response.getIssueDate());
				}

			}

		}

	};

}
