package com.normetra.samachar.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One news post, both as the server sends it and as a stored row. The URL is the row's id, so a
 * post that arrives again replaces its row. newsPubDate is "yyyy-MM-dd HH:mm:ss" text, which sorts
 * by time.
 */
@DatabaseTable(tableName = "NewsItem")
public class NewsItem {

	@DatabaseField
	private int newsId;
	@DatabaseField
	private String newsCategory;
	@DatabaseField
	private String newsPubDate;
	@DatabaseField(id = true)
	private String newsURL;
	@DatabaseField
	private String newsTitle;
	@DatabaseField
	private String newsHouse;
	@DatabaseField
	private String imageURL;

	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public String getNewsCategory() {
		return newsCategory;
	}

	public void setNewsCategory(String newsCategory) {
		this.newsCategory = newsCategory;
	}

	public String getNewsPubDate() {
		return newsPubDate;
	}

	public void setNewsPubDate(String newsPubDate) {
		this.newsPubDate = newsPubDate;
	}

	public String getNewsURL() {
		return newsURL;
	}

	public void setNewsURL(String newsURL) {
		this.newsURL = newsURL;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsHouse() {
		return newsHouse;
	}

	public void setNewsHouse(String newsHouse) {
		this.newsHouse = newsHouse;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
}
