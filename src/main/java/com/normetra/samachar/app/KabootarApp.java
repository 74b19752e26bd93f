/*
 * Runs once at each process start. It loads two font assets into shared Typeface objects that the
 * getters expose, and it initializes the Universal Image Loader singleton, which has to happen
 * before any ImageLoader.getInstance() use elsewhere.
 */
package com.normetra.samachar.app;

import android.app.Application;
import android.graphics.Typeface;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class KabootarApp extends Application{

	private Typeface helviticaCondensed;
	private Typeface robotoMedium;



	@Override
	public void onCreate() {
		helviticaCondensed = Typeface.createFromAsset(getAssets(),
				"fonts/helvitica_condensed.otf");
		robotoMedium = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Medium.ttf");
		// The memory cache is capped at 5 * 1024 * 1024 = 5,242,880 bytes and drops the least
		// frequently used bitmaps when it is full.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCache(
						new UsingFreqLimitedMemoryCache(5 * 1024 * 1024))
						.build();
		ImageLoader.getInstance().init(config);
		super.onCreate();
	}

	public Typeface getHelviticaCondensedTypeFace() {
		return helviticaCondensed;
	}
	public Typeface getRobotoMediumTypeFace() {
		return robotoMedium;
	}
}
