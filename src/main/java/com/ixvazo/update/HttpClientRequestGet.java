/*
 * Performs blocking HTTP GET requests and returns the response body as a string. HttpUtil turns
 * the parameters into a query string, buildGetUrl appends it to the URL, and HttpUtil also
 * supplies the request headers. A proxy from NetworkInfoHelper is applied when one is returned.
 * Each call builds its own client with the given timeouts and shuts it down afterwards.
 */
package com.ixvazo.update;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpClientRequestGet {
	public static final String DEFAULT_CHARSET = "UTF-8";
	public static final String METHOD_POST = "POST";
	public static final String METHOD_GET = "GET";
	public static final String RequestCache = "RequestCache";
	public static final String RestService = "RestService";

	/**
	 * Same as the six-argument form, with UTF-8 as the request charset.
	 */
	public static String executeGet(String url, Map<String, String> params,
			int ConnectionTimeout, int SocketTimeout, Context context)
			throws IOException {
		return executeGet(url, params, DEFAULT_CHARSET, ConnectionTimeout,
				SocketTimeout, context);
	}

	public static String executeGet(String url, Map<String, String> params,
			String charset, int ConnectionTimeout, int SocketTimeout,
			Context context) throws IOException {
		String strParams = HttpUtil.buildRequestParams(params);
		// Drops the first and last character of the built string before it goes into the URL, so
		// the string must be at least two characters long.
		strParams = strParams.substring(1, strParams.length() - 1);
		HttpUriRequest httpGet = new HttpGet(
				buildGetUrl(url, strParams));
		String CONTENT_TYPE = "application/x-www-form-urlencoded;charset="
				+ charset;
		List<NameValuePair> requestHeader = HttpUtil
				.getRequestHeader(CONTENT_TYPE);
		for (NameValuePair header : requestHeader) {
			httpGet.setHeader(header.getName(), header.getValue());
		}
        HttpHost localHttpHost = NetworkInfoHelper.getHost(NetworkInfoHelper.getProxyParams(context));
        if (localHttpHost != null) {
            ConnRouteParams.setDefaultProxy(httpGet.getParams(), localHttpHost);
        }
        // Timeouts are in milliseconds, and CheckUpdate passes 30000 for both.
        BasicHttpParams httpParams = new BasicHttpParams();  
	    HttpConnectionParams.setConnectionTimeout(httpParams, ConnectionTimeout);
	    HttpConnectionParams.setSoTimeout(httpParams, SocketTimeout);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream inputStream = httpEntity.getContent();
			String responseContentType = httpEntity.getContentType().getValue();
			// The body is decoded with the charset named in the response's Content-Type, not the
			// one used in the request header.
			charset = HttpUtil.getResponseCharset(responseContentType);
			return HttpUtil.convertStreamAsString(inputStream, charset);
		} finally {
			// Runs even when execute or decoding throws, so no connection outlives the call.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Appends params with "?" when the URL has no query and with "&" otherwise, without doubling a
	 * trailing separator. For example, base plus "p=1" gives base?p=1, and base?k=2 gives
	 * base?k=2&p=1. Empty params leave the URL unchanged, and new URL throws MalformedURLException
	 * for an invalid URL.
	 */
	private static String buildGetUrl(String strUrl, String params)
			throws IOException {
		URL url = new URL(strUrl);
		if (!TextUtils.isEmpty(params)) {
			if (TextUtils.isEmpty(url.getQuery())) {
				if (strUrl.endsWith("?")) {
					strUrl = strUrl + params;
				} else {
					strUrl = strUrl + "?" + params;
				}
			} else {
				if (strUrl.endsWith("&")) {
					strUrl = strUrl + params;
				} else {
					strUrl = strUrl + "&" + params;
				}
			}
			Log.v("GetVersionJson", strUrl);
		}

		return strUrl;
	}
}
