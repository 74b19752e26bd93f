/*
 * Tests NewsDbHelper's paging, replace-on-insert and trimming against the application's database.
 * The post() builder derives each URL from the id, so two posts with the same id map to the same
 * row.
 */
package com.normetra.samachar;

import static org.junit.Assert.assertEquals;

import com.normetra.samachar.db.NewsDbHelper;
import com.normetra.samachar.model.NewsItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsDbHelperTest extends AppTest {

	private final NewsDbHelper store = new NewsDbHelper(RuntimeEnvironment.getApplication());

	/**
	 * Only the fields the store filters, sorts or keys on are set, and newsId also serves as the
	 * label the checks compare.
	 */
	private static NewsItem post(int newsId, String category, String pubDate) {
		NewsItem post = new NewsItem();
		post.setNewsId(newsId);
		post.setNewsCategory(category);
		post.setNewsPubDate(pubDate);
		post.setNewsURL("http://news-site.example/news/" + newsId + ".html");
		post.setNewsTitle("Story " + newsId);
		return post;
	}

	private static List<Integer> ids(List<NewsItem> posts) {
		List<Integer> ids = new ArrayList<Integer>();
		for (NewsItem post : posts) {
			ids.add(post.getNewsId());
		}
		return ids;
	}

	@Test
	public void postsComeOneCategoryAtATimeNewestFirstPageByPage() {
		store.insertPosts(Arrays.asList(post(1, "Sports", "2026-12-09 10:00:00"), post(2, "Sports", "2026-12-10 09:00:00"),
				post(3, "Politics", "2026-12-11 08:00:00"), post(4, "Sports", "2026-12-10 11:00:00")));
		// Sports holds ids 1, 2 and 4, which sort newest first as 4, 2, 1. Page 1 of size 2 is
		// therefore 4, 2 and page 2 is 1, while Politics' post 3 never appears.
		assertEquals(Arrays.asList(4, 2), ids(store.getALLPosts("Sports", 1, 2)));
		assertEquals(Arrays.asList(1), ids(store.getALLPosts("Sports", 2, 2)));
	}

	@Test
	public void aPostStoredAgainUpdatesItsRow() {
		NewsItem post = post(1, "Sports", "2026-12-09 10:00:00");
		store.insertPosts(Arrays.asList(post));
		post.setNewsTitle("Corrected story");
		store.insertPosts(Arrays.asList(post));
		// Both inserts share one URL, so the second replaces the row, leaving one post that
		// carries the new title.
		assertEquals(1, store.getALLPosts("Sports", 1, 10).size());
		assertEquals("Corrected story", store.getNewsItem(post.getNewsURL()).getNewsTitle());
	}

	@Test
	public void clearingTheCacheKeepsTheHighestNewsIds() {
		store.insertPosts(Arrays.asList(post(3, "Sports", "2026-12-09 10:00:00"), post(5, "Politics", "2026-12-01 10:00:00"),
				post(1, "Sports", "2026-12-10 10:00:00"), post(4, "Sports", "2026-12-11 10:00:00")));
		// Keeping 3 of 4 posts drops the lowest newsId, 1, even though it is the second newest
		// Sports post. Sports then keeps 4 and 3 in date order, and Politics keeps 5.
		store.clearCache(3);
		assertEquals(Arrays.asList(4, 3), ids(store.getALLPosts("Sports", 1, 10)));
		assertEquals(Arrays.asList(5), ids(store.getALLPosts("Politics", 1, 10)));
	}
}
