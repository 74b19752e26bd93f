/*
 * Checks the forex screen's two start paths and ForexUpdateService. With nothing cached, the
 * screen fetches the rates, shows and caches them, and starts no service. With an older issue
 * cached, it shows that issue first and starts the service with the cached issue date; the
 * service's broadcast then refreshes the open list. A last case starts the service with a null
 * intent and still expects the rates to be fetched and cached.
 */
package com.normetra.samachar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.normetra.samachar.activity.ForexActivity;
import com.normetra.samachar.apis.NormetraAPI;
import com.normetra.samachar.model.ForexResponse;
import com.normetra.samachar.service.ForexUpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ForexActivityTest extends AppTest {

	private final NormetraAPI api = new NormetraAPI(RuntimeEnvironment.getApplication());

	/**
	 * Adapter position 0 is the issue-date header row, so currency rows start at position 1.
	 */
	private static String header(ListView list) {
		return text(list.getAdapter().getView(0, null, list), R.id.txtForexDate);
	}

	@Test
	public void serverRatesAreShownAndCached() {
		ForexActivity activity = Robolectric.setupActivity(ForexActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals("Date - 2026-12-16", header(list));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("U.S. Dollar", text(row, R.id.txtNewsTitle));
		assertEquals("Buying: 136.10", text(row, R.id.txtDescription));
		assertEquals("Selling: 136.70", text(row, R.id.txtPubDate));
		assertEquals("Unit: 1", text(row, R.id.textUnit));
		assertEquals("2026-12-16", api.getForexFromCache(activity).getIssueDate());
		// Rates that have just been fetched need no update, so no service is started.
		assertNull(shadowOf(activity).getNextStartedService());
		RelativeLayout ad = (RelativeLayout) activity.findViewById(R.id.widget_ad);
		assertTrue(ad.getChildAt(0) instanceof AdView);
		// the banner takes its own height and leaves the rest of the screen to the rates
		assertTrue(ad.getHeight() > 0 && list.getHeight() > ad.getHeight());
	}

	@Test
	public void cachedRatesStartTheUpdateWhoseBroadcastShowsTheNewIssueOnce() {
		// The cached copy is the server's own response with only its issue date changed, so the
		// service has a different issue to find.
		ForexResponse cached = api.getForexInfo();
		cached.setIssueDate("2026-12-01");
		api.cacheForexJson(RuntimeEnvironment.getApplication(), cached);

		ForexActivity activity = Robolectric.setupActivity(ForexActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals("Date - 2026-12-01", header(list));
		Intent update = shadowOf(activity).getNextStartedService();
		assertEquals("2026-12-01", update.getStringExtra("FOREX_ISSUE_DATE_EXTRA"));

		// Runs the service with exactly the intent the activity started, then idles the main
		// looper so the delivered result reaches the open screen.
		Robolectric.buildService(ForexUpdateService.class, update).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2026-12-16", api.getForexFromCache(activity).getIssueDate());
		// A count of one after the update shows the header is replaced, not joined by a second
		// one.
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals("Date - 2026-12-16", header(list));
	}

	@Test
	public void aStickyRestartWithoutItsIntentStillFetchesTheRates() {
		// onStartCommand is called directly with null, because the controller's startCommand would
		// supply a non-null intent.
		Robolectric.buildService(ForexUpdateService.class).create().get().onStartCommand(null, 0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2026-12-16", api.getForexFromCache(RuntimeEnvironment.getApplication()).getIssueDate());
	}
}
