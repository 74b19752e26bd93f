/*
 * Builds the drawer's menu entries, pairing each drawable icon with its label text.
 */
package com.normetra.samachar.utils;

import com.normetra.samachar.R;
import com.normetra.samachar.model.DrawerListItem;

import java.util.ArrayList;

public class DrawerListHelper {

	/**
	 * Each call builds a new four-item list in this fixed order.
	 */
	public static ArrayList<DrawerListItem> getDrawerItemList(){
		ArrayList<DrawerListItem> drawerListItems = new ArrayList<DrawerListItem>();
		drawerListItems.add(new DrawerListItem(R.drawable.ns_vidnews_icon, "VIDEO NEWS"));
		drawerListItems.add(new DrawerListItem(R.drawable.ns_forex_icon, "FOREX RATES"));
		drawerListItems.add(new DrawerListItem(R.drawable.ns_rashi_icon, "HOROSCOPE"));
		drawerListItems.add(new DrawerListItem(R.drawable.ns_about_icon, "ABOUT APP"));
		return drawerListItems;
	}
}
