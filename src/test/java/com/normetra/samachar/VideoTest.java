/*
 * Covers the video menu and the video list screen. Each text entry in the menu starts the list
 * screen for its channel. The list screen caches page 1, appends pages on pull-up, starts a player
 * for a tapped row, returns to page 1 after a pause and resume, and shows a cached list before a
 * pull-down reloads it. open() returns the controller so a test can drive pause and resume.
 */
package com.normetra.samachar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.normetra.samachar.activity.VideoListActivity;
import com.normetra.samachar.activity.VideoNewsActivity;
import com.normetra.samachar.adapters.VideoNewsListAdapter;
import com.normetra.samachar.apis.NormetraAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class VideoTest extends AppTest {

	private static ActivityController<VideoListActivity> open(String channel) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
		return Robolectric.buildActivity(VideoListActivity.class, intent.putExtra("VIDEO_CATEGORY", channel)).setup();
	}

	private static PullToRefreshListView list(VideoListActivity activity) {
		return (PullToRefreshListView) activity.findViewById(R.id.favlistview);
	}

	@Test
	public void eachOfTheTenChannelsOpensItsServerList() {
		VideoNewsActivity menu = Robolectric.setupActivity(VideoNewsActivity.class);
		LinearLayout content = (LinearLayout) menu.findViewById(R.id.contentLayout);
		int channels = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			View entry = content.getChildAt(i);
			// Only TextView children count as channels, because the layout also ends with an ad
			// view.
			if (entry instanceof TextView) {
				channels++;
				entry.performClick();
				Intent list = shadowOf(menu).getNextStartedActivity();
				assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
				String channel = list.getStringExtra("VIDEO_CATEGORY");
				assertEquals(((TextView) entry).getText().toString(), channel);
				// Every channel must have videos on page 1, and the channel name is the failure
				// message, so a menu name the server does not know fails here by name.
				assertFalse(channel, new NormetraAPI(menu).getVideos(channel, 1).isEmpty());
			}
		}
		// Exactly ten text entries are expected.
		assertEquals(10, channels);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void pageOneIsCachedPullUpsAppendPagesAndATapPlaysThatVideo() throws Exception {
		ActivityController<VideoListActivity> screen = open("ABC News");
		VideoListActivity activity = screen.get();
		VideoNewsListAdapter rows = rows(list(activity).getRefreshableView());
		// Page 1 has 10 videos, and the same 10 are written to the channel's cache.
		assertEquals(10, rows.getCount());
		assertEquals(10, new NormetraAPI(activity).getVideosFromCache("ABC News").size());

		pull(list(activity), true);
		pull(list(activity), true);
		rows = rows(list(activity).getRefreshableView());
		// Two pull-ups take the list from 10 to 25 rows, so pages 2 and 3 add 15 between them.
		assertEquals(25, rows.getCount());
		assertEquals("ABC News bulletin 25", rows.getItem(24).getTitle());

		// list position 13 is the twelfth row's, below the list's loading header
		list(activity).getRefreshableView().performItemClick(null, 13, 13);
		Intent player = shadowOf(activity).getNextStartedActivity();
		// Only the end of the intent's data string is checked against the video id, so the player
		// URI's prefix can change freely.
		assertTrue(player.getDataString().endsWith(rows.getItem(12).getVid()));

		// back from the player the list is page 1 again, and a pull-up brings page 2 after it
		screen.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		pull(list(activity), true);
		rows = rows(list(activity).getRefreshableView());
		// 20 rows, with bulletin 11 at index 10, show that after the reset the pull-up fetched
		// page 2 again, not page 4.
		assertEquals(20, rows.getCount());
		assertEquals("ABC News bulletin 11", rows.getItem(10).getTitle());
	}

	@Test
	public void theCachedListShowsFirstAndAPullDownShowsItRefreshed() throws Exception {
		NormetraAPI api = new NormetraAPI(RuntimeEnvironment.getApplication());
		// The cache holds raw JSON under the channel name, here with one video, so the screen
		// first shows that single row.
		api.cacheJsonForVideos("TTV", "{\"vidz\":[{\"vid\":\"old\",\"title\":\"Old bulletin\",\"cat\":\"TTV\"}]}");
		VideoListActivity activity = open("TTV").get();
		assertEquals("Old bulletin", ((VideoNewsListAdapter) rows(list(activity).getRefreshableView())).getItem(0).getTitle());

		pull(list(activity), false);
		VideoNewsListAdapter rows = rows(list(activity).getRefreshableView());
		// The pull-down replaces the cached row with this channel's two server videos rather than
		// adding to it.
		assertEquals(2, rows.getCount());
		assertEquals("TTV bulletin 1", rows.getItem(0).getTitle());
	}
}
