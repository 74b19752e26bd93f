package com.normetra.samachar.model;

/**
 * One sign's horoscope. horoscopeId is the sign's name ("Aries" to "Pisces") and date is
 * "yyyy-MM-dd".
 */
public class HoroscopeEntity {

	private String horoscopeId;
	private String title;
	private String content;
	private String date;

	public String getHoroscopeId() {
		return horoscopeId;
	}

	public void setHoroscopeId(String horoscopeId) {
		this.horoscopeId = horoscopeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
