/*
 * Walks the launcher starting from the application. The application's two typefaces and the shared
 * image loader are ready, and the package's launch intent resolves to MainActivity. A category tap
 * starts the category screen with that row's name, the first three drawer rows start their screens
 * in order, and the fourth row shows the version dialog.
 */
package com.normetra.samachar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.normetra.samachar.activity.CategoryActivity;
import com.normetra.samachar.activity.ForexActivity;
import com.normetra.samachar.activity.HoroscopeActivity;
import com.normetra.samachar.activity.MainActivity;
import com.normetra.samachar.activity.VideoNewsActivity;
import com.normetra.samachar.app.KabootarApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

	@Test
	public void launcherListsCategoriesAndItsDrawerOpensEveryScreen() {
		KabootarApp app = (KabootarApp) RuntimeEnvironment.getApplication();
		// The application has prepared both typefaces and the image loader before any activity is
		// built.
		assertNotNull(app.getHelviticaCondensedTypeFace());
		assertNotNull(app.getRobotoMediumTypeFace());
		assertTrue(ImageLoader.getInstance().isInited());

		// Resolving the launch intent through the package manager checks the declared launcher
		// entry, not just that the class exists.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		ListView categories = (ListView) main.findViewById(R.id.categoryListView);
		assertEquals("Top Stories", categories.getAdapter().getItem(0));
		// Tapping position 1 rather than 0 shows that the extra follows the tapped row.
		categories.performItemClick(null, 1, 1);
		Intent category = shadowOf(main).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
		assertEquals(categories.getAdapter().getItem(1), category.getStringExtra("SAMACHAR_CATEGORY"));

		ListView drawer = (ListView) main.findViewById(R.id.drawerListView);
		// Four drawer rows, with the about row last at position 3.
		assertEquals(4, drawer.getAdapter().getCount());
		assertEquals("ABOUT APP", text(drawer.getAdapter().getView(3, null, drawer), R.id.text1));
		// screens[i] must match drawer position i, so this order has to follow MainActivity's
		// if/else chain.
		Class<?>[] screens = {VideoNewsActivity.class, ForexActivity.class, HoroscopeActivity.class};
		for (int i = 0; i < screens.length; i++) {
			drawer.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// Position 3 starts nothing; the version text is read from the dialog's message view.
		drawer.performItemClick(null, 3, 3);
		assertEquals("Version " + BuildConfig.VERSION_NAME,
				text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
	}
}
