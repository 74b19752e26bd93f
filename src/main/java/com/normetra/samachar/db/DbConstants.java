/*
 * Name and version of the SQLite database that holds cached news items.
 */
package com.normetra.samachar.db;

public class DbConstants {
	public static final String DB_NAME = "tazakhabar";
	public static final int DB_VERSION = 1;
	public static final String TABLE_POSTS = "NewsItem";
}
