/*
 * Sends a form-encoded POST over HttpURLConnection and returns the response body as a UTF-8
 * string. The one method builds the body, opens the connection, writes, checks the status and then
 * reads, and the connection is disconnected on every path.
 */
package com.jalrimex.slot.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpHelper
{
	/**
	 * Used for both connect and read, in milliseconds, so a server that never answers ends the
	 * call after ten seconds at each stage instead of blocking.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * Posts the params as a URL-encoded form and returns the body. Throws when the server can't be
	 * reached or answers with a status other than 200.
	 */
	public static String URLPost(String url, Map<String, String> params) throws IOException
	{
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (form.length() > 0) form.append('&');
			// Keys and values are percent-encoded as UTF-8 and a null value is sent as an empty
			// field; for example {a=null, b="x y"} becomes "a=&b=x+y", with pairs in the map's
			// iteration order.
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// getResponseCode sends the written request and reads the status; any code other than
			// 200, other 2xx codes included, becomes an IOException naming the code and URL.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				// The bytes are decoded as UTF-8 whatever charset the response declares.
				return new String(FileUtil.readAll(in), "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			// Runs on the non-200 throw as well as on success.
			conn.disconnect();
		}
	}
}
