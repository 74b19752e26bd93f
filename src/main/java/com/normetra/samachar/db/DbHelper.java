/*
 * Creates and upgrades the SQLite database for cached news, and ORMLite builds the NewsItem table
 * from that class's field configuration.
 */
package com.normetra.samachar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.normetra.samachar.model.NewsItem;

import java.sql.SQLException;

public class DbHelper extends OrmLiteSqliteOpenHelper {

	public DbHelper(Context context) {
		super(context, DbConstants.DB_NAME, null, DbConstants.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource) {
		try {
			// A failure is only logged, and the app carries on without the table.
			TableUtils.createTable(connectionSource, NewsItem.class);
		} catch (SQLException e) {
			Log.e(NewsItem.class.getName(), "Unable to create datbases", e);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource, int oldVer, int newVer) {
		try {
			// Any version change drops the table, losing all cached news, and then recreates it
			// empty; the true flag ignores errors when the table is missing.
			TableUtils.dropTable(connectionSource, NewsItem.class, true);

			onCreate(sqLiteDatabase, connectionSource);

		} catch (SQLException e) {
			Log.e(NewsItem.class.getName(),
					"Unable to upgrade database from version " + oldVer
							+ " to new " + newVer, e);
		}

	}

}
