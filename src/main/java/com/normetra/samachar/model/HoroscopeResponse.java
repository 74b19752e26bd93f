package com.normetra.samachar.model;

import java.util.List;

/**
 * Adds the horoscope list to the BaseResponse fields; the list stays null until set.
 */
public class HoroscopeResponse extends BaseResponse{
	
	private List<HoroscopeEntity> horoscopeList;

	/**
	 * @return the horoscopeList
	 */
	public List<HoroscopeEntity> getHoroscopeList() {
		return horoscopeList;
	}

	/**
	 * @param horoscopeList the horoscopeList to set
	 */
	public void setHoroscopeList(List<HoroscopeEntity> horoscopeList) {
		this.horoscopeList = horoscopeList;
	}
	
	

}
