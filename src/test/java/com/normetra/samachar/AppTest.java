package com.normetra.samachar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

import newsserver.NewsServer;

/**
 * The app on Robolectric against the news server stand-in, with each AsyncTask's background work
 * run in place and its result delivered when the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected NewsServer server;

	@Before
	public void startServer() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = new NewsServer();
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
		// the next test's application opens a database of its own
		OpenHelperManager.setHelper(null);
	}

	/** A pull as the list makes it: none while it refreshes, else refreshing and its listener called. */
	protected static void pull(PullToRefreshListView list, boolean up) throws Exception {
		if (list.isRefreshing()) {
			return;
		}
		list.setRefreshing(false);
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list);
		if (up) {
			listener.onPullUpToRefresh(list);
		} else {
			listener.onPullDownToRefresh(list);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list's own adapter, under the header the pull-to-refresh list adds. */
	@SuppressWarnings("unchecked")
	protected static <T> T rows(ListView list) {
		return (T) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
