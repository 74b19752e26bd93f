package com.normetra.samachar.model;

/**
 * A channel's video: its YouTube id, title and channel name.
 */
public class TGVideo {

	private String vid;
	private String title;
	private String cat;

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}
}
