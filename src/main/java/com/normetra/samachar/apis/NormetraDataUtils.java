package com.normetra.samachar.apis;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;

/**
 * JSON to and from the model classes. Both give null rather than throwing.
 */
public class NormetraDataUtils {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static String writeJSON(Object object) {
		try {
			return MAPPER.writeValueAsString(object);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A null stream, as a failed request gives, yields null. The stream is closed.
	 */
	public static <T> T readJSON(InputStream is, Class<T> type) {
		try (InputStream in = is) {
			return in == null ? null : MAPPER.readValue(in, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
