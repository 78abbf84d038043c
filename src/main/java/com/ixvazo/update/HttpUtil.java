/*
 * Helpers for plain HTTP calls: encode a parameter map into a quoted request body, build a
 * one-entry Content-Type header list, pull the charset out of a Content-Type value, and read a
 * whole stream into a string. The charset that getResponseCharset returns fits the charset
 * argument of convertStreamAsString.
 */
package com.ixvazo.update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {

	/**
	 * Builds "k=v&k=v" with URL-encoded values, wrapped in double quotes.
	 */
	public static String buildRequestParams(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder("\"");
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// The builder already holds the opening quote, so a length of 1 means no pair has been
			// added yet; {a="x y", b="1"} in that order gives "a=x+y&b=1" inside quotes. Keys are
			// appended without encoding.
			if (sb.length() > 1)
				sb.append("&");
			sb.append(entry.getKey()).append("=")
					.append(URLEncoder.encode(entry.getValue(), HttpClientRequestGet.DEFAULT_CHARSET));
		}
		return sb.append("\"").toString();
	}

	public static List<NameValuePair> getRequestHeader(String contentType) {
		List<NameValuePair> header = new ArrayList<NameValuePair>();
		header.add(new BasicNameValuePair("Content-Type", contentType));
		return header;
	}

	/**
	 * The charset named in a Content-Type value, or UTF-8 when it names none.
	 */
	public static String getResponseCharset(String contentType) {
		for (String part : contentType.split(";")) {
			part = part.trim();
			// The prefix match ignores case, but the value keeps its case: "text/html;
			// Charset=GBK" yields "GBK".
			if (part.toLowerCase().startsWith("charset=")) {
				return part.substring("charset=".length());
			}
		}
		return HttpClientRequestGet.DEFAULT_CHARSET;
	}

	public static String convertStreamAsString(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		// Closes the caller's stream once it reaches end of stream; decoding happens only after
		// all bytes are read, so a multibyte character split across buffers still decodes whole.
		in.close();
		return out.toString(charset);
	}
}
