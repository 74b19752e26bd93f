/*
 * Drives the category screen end to end. The activity is opened with a category extra, and its
 * pull-to-refresh list is read through AppTest's pull and rows helpers. The shown rows and the
 * NewsDbHelper store are then checked together. The cases cover a first load, a pull-up that
 * appends the next page, stored posts shown before a pull-down replaces them, a failed connection
 * with an empty store, and a tap that opens the detail screen for the same URL.
 */
package com.normetra.samachar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.normetra.samachar.activity.CategoryActivity;
import com.normetra.samachar.activity.NewsDetailActivity;
import com.normetra.samachar.adapters.NewsListAdapter;
import com.normetra.samachar.db.NewsDbHelper;
import com.normetra.samachar.model.NewsItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class CategoryActivityTest extends AppTest {

	/**
	 * setup() takes the activity through create, start and resume, and the assertions that follow
	 * rely on the first load already being shown when it returns.
	 */
	private static CategoryActivity open(String category) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class);
		return Robolectric.buildActivity(CategoryActivity.class, intent.putExtra("SAMACHAR_CATEGORY", category)).setup().get();
	}

	private static PullToRefreshListView list(CategoryActivity activity) {
		return (PullToRefreshListView) activity.findViewById(R.id.newsListView);
	}

	@Test
	public void serverPageOneIsShownAndStoredAndAPullUpAppendsPageTwo() throws Exception {
		CategoryActivity activity = open("Top Stories");
		NewsListAdapter rows = rows(list(activity).getRefreshableView());
		// 20 is the size of the first page the server returns for this category.
		assertEquals(20, rows.getCount());
		View row = rows.getView(0, null, list(activity));
		assertEquals("Budget session opens in parliament", text(row, R.id.vid_title));
		assertEquals("Nagarik", text(row, R.id.newsHouse));
		// The stored full timestamp is shown reformatted as weekday, day, month and year, not as
		// the stored text.
		assertEquals("Wed, 16 Dec 2026", text(row, R.id.newsPubDate));
		assertEquals(R.drawable.vid_overlay,
				shadowOf(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());
		NewsDbHelper store = new NewsDbHelper(activity);
		// A page size of 100 exceeds every count here, so this call counts every stored post in
		// the category.
		assertEquals(20, store.getALLPosts("Top Stories", 1, 100).size());

		pull(list(activity), true);
		rows = rows(list(activity).getRefreshableView());
		// 25 means the pull-up's page added 5 rows after the first 20 instead of replacing them.
		// The store grows by the same 5.
		assertEquals(25, rows.getCount());
		assertEquals("Solar lamps for mountain homes", rows.getItem(24).getNewsTitle());
		assertEquals(25, store.getALLPosts("Top Stories", 1, 100).size());
	}

	@Test
	public void storedPostsComeFirstAndAPullDownShowsTheServersPageOne() throws Exception {
		NewsItem stored = new NewsItem();
		stored.setNewsURL("http://news-site.example/news/old.html");
		stored.setNewsCategory("Top Stories");
		stored.setNewsTitle("Yesterday's story");
		stored.setNewsPubDate("2026-12-01");
		new NewsDbHelper(RuntimeEnvironment.getApplication()).insertPosts(Collections.singletonList(stored));

		CategoryActivity activity = open("Top Stories");
		NewsListAdapter rows = rows(list(activity).getRefreshableView());
		// Only the one stored post shows, so the stored rows are displayed first instead of the
		// server's 20.
		assertEquals(1, rows.getCount());
		assertEquals("Yesterday's story", rows.getItem(0).getNewsTitle());
		// a date in another form is shown as it is
		assertEquals("2026-12-01", text(rows.getView(0, null, list(activity)), R.id.newsPubDate));

		pull(list(activity), false);
		rows = rows(list(activity).getRefreshableView());
		// After the pull-down the single stored row is gone from the list and the server's 20 rows
		// take its place.
		assertEquals(20, rows.getCount());
		assertEquals("Budget session opens in parliament", rows.getItem(0).getNewsTitle());
	}

	@Test
	public void withNothingStoredAndNoServerTheConnectionMessageShows() {
		// Stopping the server before opening makes the first request fail, and with an empty store
		// there is nothing else to show.
		server.stop();
		open("Top Stories");
		// The toast's exact wording is asserted, so rewording the message breaks this test.
		assertEquals("Error Connecting to server. Please check network connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingARowOpensThatStoredStory() {
		CategoryActivity activity = open("Politics");
		NewsListAdapter rows = rows(list(activity).getRefreshableView());
		NewsItem item = rows.getItem(1);
		// The click goes to the row view itself, not through the list, so the row's own click
		// handler has to start the detail screen.
		rows.getView(1, null, list(activity)).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		// The URL is the only thing passed between the screens, and the detail screen looks the
		// post up in the store by it.
		assertEquals(item.getNewsURL(), detail.getStringExtra("NEWS_URL"));

		NewsDetailActivity story = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
		assertEquals(item.getNewsTitle(), text(story.getWindow().getDecorView(), R.id.vid_title));
		// The story body comes from loading the post's URL into the WebView, not from stored
		// content.
		assertEquals(item.getNewsURL(), shadowOf((WebView) story.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
