package com.normetra.samachar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
	
	/**
	 * Input should match "yyyy-MM-dd HH:mm:ss"; the time is dropped, keeping weekday, day, month and
	 * year. Input that does not match comes back as it is.
	 */
	public static String getDisplayDate(String date){
		SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date pubDate = null;
		
		try 
		{    
			// get the pubDate from the string    
			pubDate = originalFormat.parse(date);    
			} 
		catch (ParseException e) 
		{    
			e.printStackTrace();
			return date;
		}
		// Day and month names follow the default locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
		String displayDateString = dateFormat.format(pubDate);
		return displayDateString;
	}
	public static String getDisplayDate(Date date){
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
		String displayDateString = dateFormat.format(date);
		return displayDateString;
	}

}
