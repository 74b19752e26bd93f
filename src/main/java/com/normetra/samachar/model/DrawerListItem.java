package com.normetra.samachar.model;

/**
 * No setters exist, so icon and label stay as given to the constructor.
 */
public class DrawerListItem {

	private int iconResource;
	private String menuLabel;
	/**
	 * @return the iconResource
	 */
	public int getIconResource() {
		return iconResource;
	}
	/**
	 * @param iconResource the icon drawable resource
	 * @param menuLabel the menu label text
	 */
	public DrawerListItem(int iconResource, String menuLabel) {
		super();
		this.iconResource = iconResource;
		this.menuLabel = menuLabel;
	}
	/**
	 * @return the menuLabel
	 */
	public String getMenuLabel() {
		return menuLabel;
	}
}
