/*
 * Fetches forex rates in the background each time the service is started. When their issue date
 * differs from the one in the start intent, it caches them and broadcasts ACTION_FOREX_UPDATE.
 * onStartCommand launches GetForexTask. onPreExecute builds the API helper, doInBackground fetches
 * and caches, and onPostExecute broadcasts and stops the service.
 */
package com.normetra.samachar.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.normetra.samachar.apis.NormetraAPI;
import com.normetra.samachar.model.ForexResponse;

public class ForexUpdateService extends Service {
	public final static String ACTION_FOREX_UPDATE = "com.normetra.nepalisamachar.ACTION_FOREX_UPDATE";
	public final static String FOREX_UPDATE_EXTRA = "com.normetra.nepalisamachar.FOREX_UPDATE_EXTRA";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A missing extra, or the null intent of a sticky restart, gives null here, and then any
		// fetched rates count as new.
		String lastIssueDate = intent == null ? null : intent
				.getStringExtra("FOREX_ISSUE_DATE_EXTRA");
		new GetForexTask().execute(lastIssueDate);
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * hasUpdate is set on the worker thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	private class GetForexTask extends AsyncTask<String, String, Intent> {

		private NormetraAPI samacharHelper;
		ForexResponse response;
		boolean hasUpdate = false;
		@Override
		protected void onPreExecute() {
			// Built on the main thread before doInBackground uses it.
			samacharHelper = new NormetraAPI(ForexUpdateService.this);

		}

		@Override
		protected void onPostExecute(Intent intent) {
			super.onPostExecute(intent);
			if (hasUpdate) {
				Intent uIntent = new Intent();
				uIntent.setAction(ACTION_FOREX_UPDATE);
				uIntent.putExtra(FOREX_UPDATE_EXTRA, true);
				sendBroadcast(uIntent);
			}
			// The service stops after every fetch, whether or not the rates changed.
			ForexUpdateService.this.stopSelf();
		}

		@Override
		protected Intent doInBackground(String... params) {
			Log.e("NEPALI SAMACHAR", "UPDATE SERVICE");
			response = samacharHelper.getForexInfo();
			// A null response counts as no update. params[0] is the last issue date, so an equal
			// date skips both the cache write and the broadcast.
			if(response!=null && !response.getIssueDate().equals(params[0])){
				hasUpdate = true;
				Log.e("NEPALI SAMACHAR", "CACHE FROM UPDATE SERVICE");
				samacharHelper.cacheForexJson(ForexUpdateService.this, response);
			}
			return null;
		}

	}

}
