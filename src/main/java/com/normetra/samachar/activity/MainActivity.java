/*
 * Each list is built from its own data source: the drawer from DrawerListHelper's item list
 * through DrawerListAdapter, and the categories from the news_categories string array. A tap is
 * turned into an Intent or a dialog from the tapped position alone. onCreate must run before
 * onOptionsItemSelected, because the home-button handler relies on drawerLayout having been found
 * there.
 */
package com.normetra.samachar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.normetra.samachar.BuildConfig;
import com.normetra.samachar.R;
import com.normetra.samachar.adapters.DrawerListAdapter;
import com.normetra.samachar.app.KabootarApp;
import com.normetra.samachar.utils.DrawerListHelper;

/**
 * The launcher: lists the news categories, and its drawer opens video news, forex rates,
 * horoscope and the about dialog. The toolbar's home button opens the drawer.
 */
public class MainActivity extends ActionBarActivity {

	/**
	 * Kept as a field because the drawer row listener and onOptionsItemSelected both use it after
	 * onCreate has returned.
	 */
	private DrawerLayout drawerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.app_name);
		// The up arrow is shown only so the home button appears, and onOptionsItemSelected uses
		// that button to open the drawer rather than to go up.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ListView drawerListView = (ListView) findViewById(R.id.drawerListView);
		drawerListView.setAdapter(new DrawerListAdapter((KabootarApp) getApplication(), this,
				R.layout.drawer_list_item, DrawerListHelper.getDrawerItemList()));
		drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The drawer closes for every row, including the about row, before anything starts
				// or shows.
				drawerLayout.closeDrawers();
				// Positions follow DrawerListHelper: video news, forex rates, horoscope, about app.
				if (position == 0) {
					startActivity(new Intent(MainActivity.this, VideoNewsActivity.class));
				} else if (position == 1) {
					startActivity(new Intent(MainActivity.this, ForexActivity.class));
				} else if (position == 2) {
					startActivity(new Intent(MainActivity.this, HoroscopeActivity.class));
				} else {
					// Any position above 2 lands here. With the helper's four rows that is only
					// position 3, but a fifth row would also show this version dialog.
					new AlertDialog.Builder(MainActivity.this).setTitle(R.string.app_name)
							.setMessage("Version " + BuildConfig.VERSION_NAME).show();
				}
			}
		});

		// Declared final so the listener below can read it. The same array backs the adapter, so a
		// tapped position indexes straight into its category name.
		final String[] categories = getResources().getStringArray(R.array.news_categories);
		ListView categoryListView = (ListView) findViewById(R.id.categoryListView);
		categoryListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories));
		categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
				// The next screen receives the category's display name itself, not its position.
				// For example, tapping row 1 sends the array's second string.
				intent.putExtra("SAMACHAR_CATEGORY", categories[position]);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			drawerLayout.openDrawer(GravityCompat.START);
			// Returning true consumes the home press, so the superclass does not also handle it.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
