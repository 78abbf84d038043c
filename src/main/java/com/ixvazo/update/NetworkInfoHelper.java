/*
 * Decides whether the active mobile connection needs an HTTP proxy by matching carrier
 * access-point names in the network info. It then turns that decision into a java.net.Proxy or an
 * Apache HttpHost. getProxyParams builds a map with the keys "Proxy" (host string) and "Port"
 * (Integer), or returns null when no proxy applies. getProxy and getHost read those same keys, so
 * the map from getProxyParams is meant to be passed straight to them.
 */
package com.ixvazo.update;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;

import org.apache.http.HttpHost;

public class NetworkInfoHelper {
	/**
	 * Returns null when there is no connectivity service, no active network, or a type string
	 * containing "unknown" or "wifi"; otherwise the lowercased type string picks a proxy.
	 */
	public static HashMap<Object, Object> getProxyParams(Context c){
		ConnectivityManager connectivityManager = connectivityManager(c);
		if (connectivityManager == null) {
            return null;
        }
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if(info == null){
			return null;
		};
		String strNetworkType = getNetWorkInfo(info);
        // These two checks run before lowercasing, so they match only the exact lowercase words.
        if(strNetworkType.contains("unknown")){
        	return null;
        }else if(strNetworkType.contains("wifi")){
        	return null;
        }
        HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
    	String strProxy = null;
    	strNetworkType = strNetworkType.toLowerCase();
        if(strNetworkType.contains("3gnet")||strNetworkType.contains("uninet")){
		}else if((strNetworkType.contains("3gwap")||strNetworkType.contains("uniwap"))){
			strProxy = "10.0.0.172";
			hashMap.put("Proxy", strProxy);
			hashMap.put("Port", 80);
		}else if(strNetworkType.contains("cmnet")){
		}else if(strNetworkType.contains("cmwap")){
			strProxy = "10.0.0.172";
			hashMap.put("Proxy", strProxy);
			hashMap.put("Port", 80);
		}else if(strNetworkType.contains("ctnet")){
		}else if(strNetworkType.contains("ctwap")){
			// Without "#777" a fixed host on port 80 is used; with it, proxy and port come from
			// the preferred access-point row of the telephony provider.
			if(!strNetworkType.contains("#777")){
				strProxy = "10.0.0.200";
				hashMap.put("Proxy", strProxy);
				hashMap.put("Port", 80);
			}else{
				Uri uri =Uri.parse("content://telephony/carriers/preferapn");
				ContentResolver cr = c.getContentResolver();  
				Cursor mCursor = cr.query(uri, new String[]{"proxy","port"}, null, null, null); 
				// Only the first row is read, and the cursor is closed before the values are
				// stored, even when reading it fails.
				String strPortNumber;
				try {
					mCursor.moveToFirst();
					strProxy = mCursor.getString(mCursor.getColumnIndex("proxy"));
					strPortNumber = mCursor.getString(mCursor.getColumnIndex("port"));
				} finally {
					mCursor.close();
				}
				hashMap.put("Proxy", strProxy);
				// The port is stored as an Integer so that getProxy and getHost can unbox it.
				hashMap.put("Port", Integer.valueOf(strPortNumber));
			}
		}
		// networks that need no proxy yield null
		return hashMap.isEmpty() ? null : hashMap;
	}
	
	@SuppressWarnings("deprecation")
	protected static ConnectivityManager connectivityManager(Context context) {
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            Log.d("NetworkInfo",
                    "cannot get connectivity manager, maybe the permission is missing in AndroidManifest.xml?", e);
        }
        return connectivityManager;
    }
	
	@SuppressWarnings("deprecation")
	protected static String getNetWorkInfo(NetworkInfo info) {
        String strNetworkType = "unknown";
        if (info == null) {
            strNetworkType = "unknown";
        }else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            strNetworkType = "wifi";
        }else {
            // For example "mobile(HSPA,uniwap)"; the extra info carries the access-point name
            // matched above.
            strNetworkType = "mobile(" + info.getSubtypeName() + "," + info.getExtraInfo() + ")";
        }
        return strNetworkType;
    }
	
	public static Proxy getProxy(HashMap<Object, Object> hashMap){
		Proxy proxy = null;
		if(hashMap!=null){
			String ip = (String)hashMap.get("Proxy");
			// Both keys must be present, because a missing "Port" cannot be unboxed; a null map
			// gives a null Proxy.
			int port = (Integer)hashMap.get("Port");
			InetSocketAddress inetSocketAddress = new InetSocketAddress(ip,port);
			proxy = new Proxy(Proxy.Type.HTTP, inetSocketAddress);
		}
		return proxy;
	}
	
	/**
	 * Same key contract as getProxy, but produces an Apache HttpHost.
	 */
	public static HttpHost getHost(HashMap<Object, Object> hashMap){
		HttpHost httpHost = null;
		if(hashMap!=null){
			String ip = (String)hashMap.get("Proxy");
			int port = (Integer)hashMap.get("Port");
			httpHost = new HttpHost(ip,port);
		}
		return httpHost;
	}
}
