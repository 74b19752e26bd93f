/*
 * Wraps an ORMLite DAO over the NewsItem table to store fetched news, read it back by category,
 * page or URL, and trim it. The DAO comes from the shared helper taken in the constructor. Each
 * method catches SQLException, prints it, and returns false or null where a result is expected.
 */
package com.normetra.samachar.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.normetra.samachar.model.NewsItem;

import java.sql.SQLException;
import java.util.List;

public class NewsDbHelper {

	private Dao<NewsItem, String> mPostsDAO;

	public NewsDbHelper(Context mContext) {
		DbHelper dbHelper = OpenHelperManager.getHelper(mContext,
				DbHelper.class);
		try {
			mPostsDAO = dbHelper.getDao(NewsItem.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public boolean hasPostsInCategory(String category) {
		List<NewsItem> result = null;
		try {
			result = mPostsDAO.queryBuilder().where()
					.eq("newsCategory", category).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns false both when no row matches and when the query failed.
		return result == null || result.size() == 0 ? false : true;
	}

	public boolean insertPosts(List<NewsItem> posts) {
		boolean result = false;
		try {
			for (int i = 0; i < posts.size(); i++) {
				NewsItem post = posts.get(i);
				// createOrUpdate updates a row whose id already exists and inserts one otherwise,
				// so a refetched item does not create a duplicate.
				mPostsDAO.createOrUpdate(post);
			}
			// Reached only if every item saved; the first SQLException ends the loop and the
			// method returns false.
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<NewsItem> getALLPosts(String category, int page, int item_count) {
		List<NewsItem> posts = null;
		// Page is 1-based: page 3 with item_count 20 gives offset 40 and limit 20, which is rows
		// 41 to 60, newest newsPubDate first.
		long offset = (page - 1) * item_count;
		long limit = item_count;
		try {
			posts = mPostsDAO.queryBuilder().offset(offset).limit(limit)
					.orderBy("newsPubDate", false).where()
					.eq("newsCategory", category).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return posts;
	}

	public NewsItem getNewsItem(String url) {
		NewsItem item = null;
		try {
			item = mPostsDAO.queryBuilder().where().eq("newsURL", url)
					.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return item;
	}
	// keeps only the newest rows by newsId, deleting everything from the given offset on
	public void clearCache(int offset) {
		try {
			// With offset 50 the inner query picks the 51st-highest newsId, and every row at or
			// below it is deleted, leaving the 50 highest. With 50 rows or fewer the subquery is
			// empty, the comparison is NULL, and nothing is deleted.
			String query = "DELETE FROM " + DbConstants.TABLE_POSTS + "  WHERE newsId"
					+ " <= ( SELECT newsId FROM" + " ( SELECT newsId FROM "
					+ DbConstants.TABLE_POSTS + " ORDER BY newsId DESC LIMIT 1 OFFSET " + offset + ") x)";
			
			mPostsDAO.executeRawNoArgs(query);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
