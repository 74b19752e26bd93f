/*
 * Shows one news category as a pull-to-refresh list of posts, kept in a local database and fetched
 * from the server in pages of POSTS_PER_PAGE. On creation it runs GetSINPostTask in database mode,
 * which falls back to server page 1 when nothing is stored; pulling down runs it in server mode,
 * and pulling up runs LoadMorePosts for the next page. Both tasks share newsList and current_page:
 * GetSINPostTask replaces the list and resets current_page to 2, while LoadMorePosts appends to
 * the list and advances the page. Each task ends with onRefreshComplete so the list's refresh
 * indicator stops.
 */
package com.normetra.samachar.activity;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.normetra.samachar.R;
import com.normetra.samachar.adapters.NewsListAdapter;
import com.normetra.samachar.apis.NormetraAPI;
import com.normetra.samachar.apis.NormetraException;
import com.normetra.samachar.app.KabootarApp;
import com.normetra.samachar.db.NewsDbHelper;
import com.normetra.samachar.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends ActionBarActivity {

	private KabootarApp kabootarApp;
	private NewsDbHelper newsDBHelper;
	private NormetraAPI normetraAPI;

	private List<NewsItem> newsList = null;
	private PullToRefreshListView newsListView;
	private NewsListAdapter newsListViewAdapter;
	/**
	 * Replaced in onCreate by the "SAMACHAR_CATEGORY" intent extra; that value names the category
	 * for database reads, server requests and the title.
	 */
	private String newsCategory = "Top Stories";
	/**
	 * Next server page LoadMorePosts will request; it becomes 2 once GetSINPostTask shows page 1
	 * and grows by one after each load-more that returns posts.
	 */
	public int current_page = 1;
	/**
	 * Page size for both the database read and every server request.
	 */
	public static final int POSTS_PER_PAGE = 20;

	/**
	 * Second argument of GetSINPostTask. PULL_FROM_SERVER asks the server for page 1, and
	 * PULL_FROM_DATABASE reads stored posts first.
	 */
	protected static final int PULL_FROM_DATABASE = 0;
	protected static final int PULL_FROM_SERVER = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);

		// Find the toolbar view inside the activity layout
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		newsCategory = getIntent().getStringExtra("SAMACHAR_CATEGORY");

		// Action Bar Title change to Roboto Medium
		int actionBarTitle = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
		TextView actionBarTitleView = (TextView) getWindow().findViewById(actionBarTitle);
		Typeface robotoMedium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		if (actionBarTitleView != null) {
			actionBarTitleView.setTypeface(robotoMedium);
		}

		// Back Navigation
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Set Activity Title (Same as Category Title)
		getSupportActionBar().setTitle(newsCategory);

		kabootarApp = (KabootarApp) getApplication();
		newsDBHelper = new NewsDbHelper(this);
		normetraAPI = new NormetraAPI(this);

		// Bind ListView Handler
		newsListView = (PullToRefreshListView) findViewById(R.id.newsListView);

		// Set a listener to be invoked when the list should be refreshed.
		newsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Do work to refresh the list here.

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// On Honeycomb and later, execute() runs tasks one after another, so the
					// thread pool lets this task start even while another is still running.
					new GetSINPostTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1, PULL_FROM_SERVER);
				} else {
					new GetSINPostTask().execute(1, PULL_FROM_SERVER);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				// Load-more needs a first page on screen to append to, so nothing starts while the
				// list is null or empty.
				if (newsList != null && newsList.size() > 0) {
					// Load More Posts
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new LoadMorePosts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new LoadMorePosts().execute();
					}
				}
			}

		});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new GetSINPostTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1, PULL_FROM_DATABASE);
		} else {
			new GetSINPostTask().execute(1, PULL_FROM_DATABASE);
		}

	}

	/**
	 * Fetches the next server page, stores it, and appends it to the list on screen.
	 */
	private class LoadMorePosts extends AsyncTask<Void, Void, Void> {
		/**
		 * Starts empty, so if the request throws before assigning, onPostExecute sees no posts,
		 * appends nothing and leaves current_page unchanged.
		 */
		List<NewsItem> newPostsLoaded = new ArrayList<NewsItem>();

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// With current_page at 2 and 20 posts per page, this asks for page 2; the posts
				// are also stored so a later database-mode load can show them.
				newPostsLoaded = normetraAPI.getPostsInCategory(newsCategory, POSTS_PER_PAGE, current_page);

				if (newPostsLoaded != null) {
					newsDBHelper.insertPosts(newPostsLoaded);
				}

			} catch (NormetraException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void list) {

			// Captured before setAdapter, which resets the scroll position, so the view can be
			// returned near the same row afterwards.
			int currentPosition = newsListView.getRefreshableView().getFirstVisiblePosition();

			if (newPostsLoaded != null && newPostsLoaded.size() > 0) {

				for (int i = 0; i < newPostsLoaded.size(); i++) {
					newsList.add(newPostsLoaded.get(i));
				}

				// A new adapter is built over the grown newsList and swapped in, rather than the
				// old one being told of the change.
				newsListViewAdapter = new NewsListAdapter(kabootarApp, CategoryActivity.this, R.layout.category_list_item, newsList);

				newsListView.setAdapter(newsListViewAdapter);
				newsListView.getRefreshableView().setSelectionFromTop(currentPosition + 1, 0);
				newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					}

				});

				// Advanced only when posts arrived, so a failed or empty page is asked for again
				// on the next pull-up.
				current_page++;
			}

			newsListView.onRefreshComplete();

		}

	}

	/**
	 * Loads the first page into newsList. params[0] is the page read from the database and
	 * params[1] is PULL_FROM_DATABASE or PULL_FROM_SERVER; the server request always asks for page
	 * 1.
	 */
	private class GetSINPostTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected String doInBackground(Integer... params) {

			// Only read from the database when not forced to pull from the server
			if (params[1] != PULL_FROM_SERVER) {
				newsList = newsDBHelper.getALLPosts(newsCategory, params[0], POSTS_PER_PAGE);
			}

			// Server page 1 when pulled from the server or when there is no list yet, and stores
			// what arrives. On an exception, newsList keeps its previous value, unless it is
			// empty: then it becomes null, so the connection message shows.
			if (params[1] == PULL_FROM_SERVER || newsList == null || newsList.size() == 0) {
				try {
					// In server mode this replaces newsList outright, so posts appended by earlier
					// load-mores drop out of the list.
					newsList = normetraAPI.getPostsInCategory(newsCategory, POSTS_PER_PAGE, 1);
					newsDBHelper.insertPosts(newsList);

				} catch (NormetraException e) {
					e.printStackTrace();
					if (newsList != null && newsList.size() == 0) {
						newsList = null;
					}
				}
			}

			return null;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String page) {

			// A null list shows the connection toast; an empty one leaves the current adapter in
			// place with no message.
			if (newsList != null) {

				if (newsList.size() > 0) {
					newsListViewAdapter = new NewsListAdapter(kabootarApp, CategoryActivity.this, R.layout.category_list_item, newsList);
					newsListView.setAdapter(newsListViewAdapter);
					// Page 1 is now on screen, so the next load-more asks for page 2.
					current_page = 2;
				}

			} else {
				Toast.makeText(CategoryActivity.this, "Error Connecting to server. Please check network connection", Toast.LENGTH_SHORT).show();
			}

			newsListView.onRefreshComplete();

		}

	}

}
