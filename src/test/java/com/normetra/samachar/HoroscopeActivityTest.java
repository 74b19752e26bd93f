/*
 * Checks the horoscope screen together with NormetraAPI's horoscope cache. A first open shows
 * twelve signs in zodiac order with their pictures and writes the cache. A cached response is then
 * served instead of a fresh one until an entry's date has passed.
 */
package com.normetra.samachar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.normetra.samachar.activity.HoroscopeActivity;
import com.normetra.samachar.apis.NormetraAPI;
import com.normetra.samachar.model.HoroscopeEntity;
import com.normetra.samachar.model.HoroscopeResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

public class HoroscopeActivityTest extends AppTest {

	private final NormetraAPI api = new NormetraAPI(RuntimeEnvironment.getApplication());

	@Test
	public void twelveSignsFromAriesToPiscesWithTheirPicturesAreShownAndCached() {
		HoroscopeActivity activity = Robolectric.setupActivity(HoroscopeActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// Exactly twelve rows, with position 0 holding Aries and position 11 holding Pisces.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("Aries", ((HoroscopeEntity) list.getAdapter().getItem(0)).getHoroscopeId());
		assertEquals("Pisces", ((HoroscopeEntity) list.getAdapter().getItem(11)).getHoroscopeId());
		// The sign's picture is set as the image view's background, not its image source, so the
		// background is what gets checked.
		assertEquals(R.drawable.horoscope_pisces, shadowOf(list.getAdapter().getView(11, null, list)
				.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
		assertNotNull(api.getHoroscopeFromCache(activity));
	}

	@Test
	public void aCachedHoroscopeServesUntilItsDateIsPast() {
		// The cached response starts as the server's own, with one title changed so the test can
		// tell which source the screen used.
		HoroscopeResponse horoscope = api.getHoroscope();
		horoscope.getHoroscopeList().get(0).setTitle("From the cache");
		api.cacheHoroscopeJson(RuntimeEnvironment.getApplication(), horoscope);
		HoroscopeActivity activity = Robolectric.setupActivity(HoroscopeActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals("From the cache", ((HoroscopeEntity) list.getAdapter().getItem(0)).getTitle());

		// a year ago on this day of the month is past, though the day is not
		horoscope.getHoroscopeList().get(0).setDate(LocalDate.now().minusYears(1).toString());
		api.cacheHoroscopeJson(activity, horoscope);
		// A null result means one past entry makes the whole cached response unusable, not just
		// that entry.
		assertNull(api.getHoroscopeFromCache(activity));
	}
}
