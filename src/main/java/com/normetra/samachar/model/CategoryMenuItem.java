package com.normetra.samachar.model;

/**
 * Mutable pair of a category's display name and thumbnail id; both setters change the item in
 * place.
 */
public class CategoryMenuItem {

	private String categoryName;
	private int thumbId;
	
	public CategoryMenuItem(String categoryName,int thumbId){		
		this.categoryName = categoryName;
		this.thumbId = thumbId;
	}

	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param categoryName the categoryName to set
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * @return the thumbId
	 */
	public int getThumbId() {
		return thumbId;
	}

	/**
	 * @param thumbId the thumbId to set
	 */
	public void setThumbId(int thumbId) {
		this.thumbId = thumbId;
	}

	
	

}
