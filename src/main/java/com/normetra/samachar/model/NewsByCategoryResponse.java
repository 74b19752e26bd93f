package com.normetra.samachar.model;

import java.util.ArrayList;

/**
 * Adds the news list to BaseResponse; null until set.
 */
public class NewsByCategoryResponse extends BaseResponse{

	private ArrayList<NewsItem> newsList;

	/**
	 * @return the newsList
	 */
	public ArrayList<NewsItem> getNewsList() {
		return newsList;
	}

	/**
	 * @param newsList the newsList to set
	 */
	public void setNewsList(ArrayList<NewsItem> newsList) {
		this.newsList = newsList;
	}
	
	
}
