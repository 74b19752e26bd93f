/*
 * Fetches news, videos, forex rates and horoscopes through the inherited getData and postData,
 * turning each JSON body into a model with NormetraDataUtils. Videos, forex and horoscope also
 * have a file cache: their JSON is written to a private app file and read back later, so callers
 * can show the stored copy when the network gives nothing. Only the news call reports failure by
 * throwing; the other fetches return null or an empty list. The video cache uses the Context given
 * at construction, while the forex and horoscope caches take a Context argument.
 */
package com.normetra.samachar.apis;

import android.content.Context;

import com.normetra.samachar.model.ForexResponse;
import com.normetra.samachar.model.HoroscopeResponse;
import com.normetra.samachar.model.NewsByCategoryRequest;
import com.normetra.samachar.model.NewsByCategoryResponse;
import com.normetra.samachar.model.NewsItem;
import com.normetra.samachar.model.TGVideo;
import com.normetra.samachar.model.VideoSamacharResponse;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NormetraAPI extends NormetraBaseAPI {

	/**
	 * Used only to open and write the per-category video cache files.
	 */
	private Context mContext;

	public NormetraAPI(Context context) {
		mContext = context;
	}

	/**
	 * Throws NormetraException when no parsable response arrives or the server flags an error.
	 * Otherwise it returns the response's news list, which may itself be null.
	 */
	public ArrayList<NewsItem> getPostsInCategory(String category,int item_count,int pageNum) throws NormetraException{
		NewsByCategoryRequest newsByCategoryRequest = new NewsByCategoryRequest();
		newsByCategoryRequest.setCategory(category);
		newsByCategoryRequest.setItemCount(item_count);
		newsByCategoryRequest.setPageNum(pageNum);
		// The category, count and page go to the server as the JSON body of a POST.
		String requestData = NormetraDataUtils.writeJSON(newsByCategoryRequest);
		InputStream is = postData(GET_NEWS_BY_CATEGORY, requestData);
		NewsByCategoryResponse itemInCategoryResponse = NormetraDataUtils.readJSON(is, NewsByCategoryResponse.class);
		if (itemInCategoryResponse == null) {
			throw new NormetraException("Failed to get Data From Server");
		} else if (itemInCategoryResponse.isError()) {

			throw new NormetraException("NormetraException:" + itemInCategoryResponse.getErrorMessage());
		} 
		return itemInCategoryResponse.getNewsList();
	}
	
	public ArrayList<TGVideo> getVideos(String cat, int page) {
		// The category and page fill the %s and %d slots of GET_VIDEO_URL.
		InputStream i = getData(String.format(GET_VIDEO_URL, cat, page));
		VideoSamacharResponse response = NormetraDataUtils.readJSON(i,
				VideoSamacharResponse.class);
		// Only a first page that parsed is cached, so the file holds the last good page 1 that
		// getVideosFromCache returns.
		if (response != null && page == 1) {
			String jsonString = NormetraDataUtils.writeJSON(response);
			cacheJsonForVideos(cat, jsonString);
		}
		// A failed fetch or parse gives an empty list, not null.
		return response != null ? response.getVideoSamacharList() : new ArrayList<TGVideo>();
	}

	public ArrayList<TGVideo> getVideosFromCache(String cat) {
		InputStream i = null;
		try {
			// A missing file, meaning nothing is cached yet for this category, is logged and
			// leaves i null, which leads to an empty list.
			i = mContext.openFileInput(cat + ".txt");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		VideoSamacharResponse response = null;
		if (i != null) {
			response = NormetraDataUtils.readJSON(i,
					VideoSamacharResponse.class);
		}
		return response != null ? response.getVideoSamacharList()
				: new ArrayList<TGVideo>();

	}

	public void cacheJsonForVideos(String category, String jsonString) {

		try {
			// The name is the category plus .txt, matching what getVideosFromCache opens, and each
			// write replaces the earlier content.
			FileOutputStream fOut = mContext.openFileOutput(category + ".txt",
					Context.MODE_WORLD_READABLE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			osw.write(jsonString);
			osw.flush();
			osw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void updateVideos(String cat) {
		// Fetching page 1 refreshes the cached file as a side effect, and the returned list is
		// discarded.
		getVideos(cat, 1);
	}

	public ForexResponse getForexInfo() {
		InputStream i = getData(GET_FOREX_URL);
		ForexResponse response = null;
		// getData returns null on a network failure or a non-200 status, and then null is returned
		// without parsing.
		if (i != null) {
			response = NormetraDataUtils.readJSON(i, ForexResponse.class);
		}
		return response;
	}

	public void cacheForexJson(Context context, ForexResponse forex) {

		String jsonString = NormetraDataUtils.writeJSON(forex);
		// Nothing is written if serialization gave no string.
		if (jsonString != null) {
			try {
				FileOutputStream fOut = context.openFileOutput("ns_forex.txt",
						Context.MODE_WORLD_READABLE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);
				osw.write(jsonString);
				osw.flush();
				osw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public ForexResponse getForexFromCache(Context context) {
		InputStream i = null;
		try {
			// When the file was never written, the method returns null.
			i = context.openFileInput("ns_forex.txt");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		ForexResponse response = null;
		if (i != null) {
			response = NormetraDataUtils
					.readJSON(i, ForexResponse.class);
		}
		return response;

	}

	public HoroscopeResponse getHoroscope() {
		InputStream i = getData(GET_HOROSCOPE_URL);
		HoroscopeResponse response = null;
		if (i != null) {
			response = NormetraDataUtils.readJSON(i,
					HoroscopeResponse.class);
		}
		return response;
	}

	public void cacheHoroscopeJson(Context context,
			HoroscopeResponse horoscope) {

		String jsonString = NormetraDataUtils.writeJSON(horoscope);
		if (jsonString != null) {
			try {
				FileOutputStream fOut = context.openFileOutput(
						"ns_horoscope.txt", Context.MODE_WORLD_READABLE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);
				osw.write(jsonString);
				osw.flush();
				osw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public HoroscopeResponse getHoroscopeFromCache(Context context) {
		InputStream i = null;
		try {
			i = context.openFileInput("ns_horoscope.txt");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		HoroscopeResponse response = null;
		if (i != null) {
			response = NormetraDataUtils.readJSON(i,
					HoroscopeResponse.class);
			if (response != null) {
				// cached horoscope is stale once today's date (yyyy-MM-dd) is past the stored one
				String date = response.getHoroscopeList().get(0).getDate();
				// Formatting today with the same pattern and Locale.US lets a string comparison
				// act as a date comparison, because yyyy-MM-dd strings sort in calendar order; a
				// stored date equal to today keeps the cache.
				if(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()).compareTo(date) > 0){
					response = null;
				}
			}
		}
		return response;

	}
}
