/*
 * Holds a list of TGVideo entries read from JSON, reached through a plain getter and setter.
 */
package com.normetra.samachar.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class VideoSamacharResponse {

	/**
	 * Jackson fills this field from the JSON key "vidz".
	 */
	@JsonProperty("vidz")
	ArrayList<TGVideo> videoSamacharList;

	/**
	 * @return the videoSamacharList
	 */
	public ArrayList<TGVideo> getVideoSamacharList() {
		return videoSamacharList;
	}

	/**
	 * @param videoSamacharList the videoSamacharList to set
	 */
	public void setVideoSamacharList(ArrayList<TGVideo> videoSamacharList) {
		this.videoSamacharList = videoSamacharList;
	}	
	
}
