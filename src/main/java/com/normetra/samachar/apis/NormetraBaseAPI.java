/*
 * Makes the raw HTTP calls for the API layer with a new Apache DefaultHttpClient for each call,
 * and returns the response body as an InputStream for the subclass to parse. Neither method
 * throws. Any exception, including the NormetraException that getData raises for a non-200 status,
 * is caught and printed, and the method returns null, so callers must treat null as failure.
 */
package com.normetra.samachar.apis;

import android.util.Log;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class NormetraBaseAPI {
	private String authorizationHeader;
	public static final String GET_HOROSCOPE_URL = "http://api-server.example/Kabooter/GetHoroscope";
	public static final String GET_FOREX_URL = "http://news-site.example/api/news/forex.php";
	/**
	 * This is a format template: %s takes the category and %d the page number.
	 */
	public static final String GET_VIDEO_URL = "http://news-site.example/api/nv/cat/?cat=%s&p=%d";
	public static final String GET_NEWS_BY_CATEGORY = "http://api-server.example/Kabooter/GetNewsByCategory";

	protected InputStream getData(String url){
		InputStream isStream = null;
		int httpStatusCode = 0;
		try {
			HttpClient hc = new DefaultHttpClient();
			// Only spaces are escaped; other characters in the URL are sent as given.
			url=url.replace(" ", "%20");
			HttpGet getter = new HttpGet(url);
			Log.e("SAMACHAR", ">>" + url);
			getter.setHeader("Content-Type", "application/json; charset=utf-8");
			HttpResponse rp = hc.execute(getter);

			httpStatusCode = rp.getStatusLine().getStatusCode();

			// Only status 200 hands back a body. 400, 401, 500 and every other status throw, and
			// the outer catch handles that throw.
			switch (httpStatusCode) {
			case 200:
				HttpEntity entity = rp.getEntity();
				isStream = entity.getContent();
				break;
			case 400:
				throw new NormetraException("Bad Request 400");
			case 401:
					throw new NormetraException("Authentication Failed 401.");
			

			case 500:
				throw new NormetraException("Internal Server Error 500");

			default:
				throw new NormetraException("No results");
			}
		} catch (Exception e) {
			try {
				throw new NormetraException("Failed to get response from server :" + e.getMessage());
			} catch (NormetraException e1) {

				e1.printStackTrace();
			}

		}
		return isStream;
	}


	protected InputStream postData(String url, String postData)
	{
		InputStream isStream = null;

		try 
		{
			url = url.replace(" ", "%20");
			HttpClient hc = new DefaultHttpClient();
			HttpPost poster = new HttpPost(url);
			if (postData != null) {
				poster.setEntity(new StringEntity(postData, "UTF-8"));
			}
			poster.setHeader("Content-Type", "application/json; charset=utf-8");
			poster.setHeader("Authorization", authorizationHeader);

			HttpResponse rp = hc.execute(poster);

			// Unlike getData, this method does not check the status code. It returns the body of
			// any response and leaves error reporting to the parsed payload, as getPostsInCategory
			// does with isError.
			HttpEntity entity = rp.getEntity();
			isStream = entity.getContent();

		} catch (Exception e) {
			try {
				throw new NormetraException("Failed to get response from server :" + e.getMessage());
			} catch (NormetraException e1) {

				e1.printStackTrace();
			}


		}


		return isStream;
	}
}
