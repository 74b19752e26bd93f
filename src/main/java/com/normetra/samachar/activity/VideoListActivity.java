/*
 * Shows one category of video news as a pull-to-refresh list with a banner ad, and opens a tapped
 * video in the standalone YouTube player. The category name comes from the starting intent and is
 * used for every fetch. Each resume rebuilds the API object and reloads the list: from the cache
 * first, and from the network when the cache is empty. Pulling down repeats that load, and pulling
 * up appends the next page. The three inner tasks share videoList, the adapter and current_page,
 * and they change them only in onPostExecute on the UI thread.
 */
package com.normetra.samachar.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.normetra.samachar.R;
import com.normetra.samachar.adapters.VideoNewsListAdapter;
import com.normetra.samachar.apis.NormetraAPI;
import com.normetra.samachar.model.TGVideo;
import com.normetra.samachar.utils.Constants;

import java.util.ArrayList;

public class VideoListActivity extends ActionBarActivity {

	private TextView				categoryTitle;
	private Intent					intent;
	private String					video_category;
	/**
	 * Null until a GetVideoTask finishes. It stays null when the load returns null, and pull-up
	 * then adds nothing because LoadMoreVideosTask checks for it.
	 */
	private ArrayList<TGVideo>		videoList			= null;
	private PullToRefreshListView	catListView			= null;
	private VideoNewsListAdapter	catListViewAdapter	= null;

	/**
	 * Number of the last page shown, counting from 1. It goes back to 1 on each full load and
	 * rises by one only after a pull-up adds videos.
	 */
	private int						current_page		= 1;
	private RelativeLayout			layout;
	private NormetraAPI			normetraAPI;
	private AdView					adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_category);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.theme_blue));

		intent = getIntent();
		// The category name is the key for every cache and network fetch and is also the toolbar
		// title. A missing extra gives null for both.
		video_category = intent.getStringExtra("VIDEO_CATEGORY");

		getSupportActionBar().setTitle(video_category);
		catListView = (PullToRefreshListView) findViewById(R.id.favlistview);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// OnRefreshListener2 has separate callbacks for pulling down and pulling up, so the list
		// can be reloaded from the top or extended at the bottom.
		catListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				GetVideoTask vidTask = new GetVideoTask();
				vidTask.execute("refreshAndPull");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new LoadMoreVideosTask().execute();
			}
		});

		adView = new AdView(this);
		adView.setAdUnitId(Constants.ADMOB_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.widget_ad);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	private class GetVideoTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// Only an empty cache makes this task wait for a network fetch of page 1; otherwise
			// the cached list is shown at once.
			videoList = normetraAPI.getVideosFromCache(video_category);
			if (videoList.size() == 0) {
				videoList = normetraAPI.getVideos(video_category, 1);
			}
			else {
				// Both callers pass this argument, so whenever cached videos are shown, a second
				// task refetches page 1 without holding up this one.
				if (params[0].equalsIgnoreCase("refreshAndPull")) updateInTheBackground();
			}
			
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String result) {

			if (videoList != null) {
				catListViewAdapter = new VideoNewsListAdapter(VideoListActivity.this, R.layout.category_list_item,
						videoList);
				catListView.setAdapter(catListViewAdapter);
				// The list is page 1 again, so the next pull-up asks for page 2.
				current_page = 1;

				// Positions count one row ahead of the first video, so the index is shifted down
				// by one: position 1 opens videoList.get(0). The listener reads videoList at tap
				// time, so it also sees videos appended later.
				catListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
						int selectedIndex = index - 1;
						Intent intent = YouTubeStandalonePlayer.createVideoIntent(VideoListActivity.this,
								Constants.YOUTUBE_API_KEY, videoList.get(selectedIndex).getVid());

						startActivity(intent);

					}
				});

			}
			else {
				Toast.makeText(VideoListActivity.this,
						"Error Connecting to server. Please check network connection", Toast.LENGTH_SHORT).show();
			}
			// Runs on both success and failure, so the pull indicator stops either way.
			catListView.onRefreshComplete();

		}

	}

	private class LoadMoreVideosTask extends AsyncTask<Void, Void, Void> {

		ArrayList<TGVideo>	newVideoAdded	= new ArrayList<TGVideo>();

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			// The page after the last one shown, so the first pull-up asks for page 2.
			newVideoAdded = normetraAPI.getVideos(video_category, current_page + 1);
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// Saved before the adapter is replaced, so the view can be put back where the user
			// was.
			int currentPosition = catListView.getRefreshableView().getFirstVisiblePosition();
			// A null or empty page, or no list to add to, leaves the current list and adapter
			// untouched, and the same page is asked for again on the next pull-up.
			if (newVideoAdded != null && newVideoAdded.size() > 0 && videoList != null) {
				for (int i = 0; i < newVideoAdded.size(); i++) {
					videoList.add(newVideoAdded.get(i));
				}

				catListViewAdapter = new VideoNewsListAdapter(VideoListActivity.this, R.layout.category_list_item,
						videoList);
				catListView.setAdapter(catListViewAdapter);
				// Example: with position 5 first visible, row 6 is placed at the top edge with
				// zero pixels of offset.
				catListView.getRefreshableView()
						.setSelectionFromTop(currentPosition + 1, 0);
				catListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int index, long id) {

								int selectedIndex = index - 1;
								Intent intent = YouTubeStandalonePlayer.createVideoIntent(VideoListActivity.this,
										Constants.YOUTUBE_API_KEY, videoList.get(selectedIndex).getVid());

								startActivity(intent);

							}
						});

				// Advanced only after the list holds the new page, so the page number matches what
				// is on screen.
				current_page++;
			}
			catListView.onRefreshComplete();

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
		// Rebuilt on every resume before the task starts. onResume runs after onCreate and before
		// the user can pull, so the tasks see it set.
		normetraAPI = new NormetraAPI(this);
		GetVideoTask vidTask = new GetVideoTask();
		// Each return to this screen replaces the shown list and sets current_page back to 1.
		vidTask.execute("refreshAndPull");

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Slides out to the right, the reverse of the right-to-left slide VideoNewsActivity plays
		// when it opens this screen.
		overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);

	}

	public void updateInTheBackground() {
		BackgroundUpdateTask bgUpdate = new BackgroundUpdateTask();
		bgUpdate.execute();
	}

	private class BackgroundUpdateTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {

			// The returned list is not kept: this task leaves videoList and the adapter unchanged
			// and only stops the refresh indicator when it finishes.
			normetraAPI.getVideos(video_category, 1);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String result) {
			catListView.onRefreshComplete();

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		// The banner is paused here and destroyed in onDestroy before the activity's own teardown,
		// and it is resumed after super in onResume.
		adView.pause();
		super.onPause();

	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();

	}

}
