/*
 * Fetches text over HTTP and parses an image-listing JSON body into ImageInfo objects. fetchUrl
 * returns the body as a string, which parseImages can take as input.
 */
package com.obrenex.frame.flowerframes.other;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageApi {

	/**
	 * Expects an object whose result.images array holds entries with id, server, bucket, filename
	 * and original_filename; the last is stored as name. A JSONException stops parsing and returns
	 * the images read so far.
	 */
	public static ArrayList parseImages(String content) {
		// Null or empty-literal content returns null rather than an empty list.
		if (content == null || content == "") {
			return null;
		}
		ArrayList imagesList = new ArrayList();
		try {
			JSONObject json = new JSONObject(content);
			JSONArray images = json.getJSONObject("result").getJSONArray(
					"images");
			for (int i = 0; i < images.length(); i++) {
				JSONObject image = images.getJSONObject(i);
				ImageInfo imageInfo = new ImageInfo(image.getString("id"),
						image.getString("server"), image.getString("bucket"),
						image.getString("filename"), image.getString("original_filename"));
				imagesList.add(imageInfo);
			}
		} catch (JSONException e) {
			Log.e(e.getMessage(), content);
		}
		return imagesList;

	}

	public static String fetchUrl(String url) {
		String result = null;
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200 returns null without reading the body.
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = urlConnection.getInputStream();
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				int b = in.read();
				while (b != -1) {
					buffer.write(b);
					b = in.read();
				}
				// The bytes are decoded with the platform default charset.
				result = new String(buffer.toByteArray());
			}
		} catch (Exception ex) {
			// Any failure yields null.
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return result;
	}
}
