/*
 * Checks how NetworkInfoHelper picks a proxy from the active network. Each case fakes a connected
 * network of a given type and extra info through Robolectric shadows, then asks getProxyParams for
 * the parameters and getHost or getProxy for the result. A content provider under the telephony
 * authority supplies a preferred-APN row for the case that reads one.
 */
package com.ixvazo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.net.InetSocketAddress;

import org.apache.http.HttpHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The proxy rule for wap networks; no proxy is reached. */
@RunWith(RobolectricTestRunner.class)
public class NetworkInfoHelperTest {

    /**
     * Answers every query with the same single row of proxy and port columns, whatever the URI or
     * selection.
     */
    public static class PreferApnProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"proxy", "port"});
            // The port is given as a string here; the later test checks that it comes out as the
            // integer 8080.
            cursor.addRow(new Object[] {"10.0.0.201", "8080"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Makes a connected network of this type and extra info the active one, then returns the host
     * NetworkInfoHelper derives from it, or null.
     */
    private HttpHost hostOn(int type, String extraInfo) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(info).setExtraInfo(extraInfo);
        shadowOf(cm).setActiveNetworkInfo(info);
        return NetworkInfoHelper.getHost(NetworkInfoHelper.getProxyParams(context));
    }

    @Test
    public void wapNetworksGoThroughTheirProxyOthersGoDirect() {
        // Mobile extras ending in wap map to fixed hosts on port 80, matched regardless of case as
        // 3GWAP shows; ctwap gets a host of its own.
        assertEquals(new HttpHost("10.0.0.172", 80), hostOn(ConnectivityManager.TYPE_MOBILE, "cmwap"));
        assertEquals(new HttpHost("10.0.0.172", 80), hostOn(ConnectivityManager.TYPE_MOBILE, "3GWAP"));
        assertEquals(new HttpHost("10.0.0.172", 80), hostOn(ConnectivityManager.TYPE_MOBILE, "uniwap"));
        assertEquals(new HttpHost("10.0.0.200", 80), hostOn(ConnectivityManager.TYPE_MOBILE, "ctwap"));
        // Net extras on mobile, and a wap extra on Wi-Fi, give no host.
        assertNull(hostOn(ConnectivityManager.TYPE_MOBILE, "cmnet"));
        assertNull(hostOn(ConnectivityManager.TYPE_MOBILE, "3gnet"));
        assertNull(hostOn(ConnectivityManager.TYPE_MOBILE, "ctnet"));
        assertNull(hostOn(ConnectivityManager.TYPE_WIFI, "cmwap"));
    }

    @Test
    public void ctwapWith777UsesThePreferredApnRow() {
        // Registered before hostOn so the helper finds the row when it queries the telephony
        // authority.
        Robolectric.setupContentProvider(PreferApnProvider.class, "telephony");
        // The #777 prefix makes the helper use the provider's row instead of a fixed host.
        assertEquals(new HttpHost("10.0.0.201", 8080), hostOn(ConnectivityManager.TYPE_MOBILE, "#777,ctwap"));
        // getProxy must agree with getHost on the port.
        InetSocketAddress address = (InetSocketAddress) NetworkInfoHelper.getProxy(
                NetworkInfoHelper.getProxyParams(RuntimeEnvironment.getApplication())).address();
        assertEquals(8080, address.getPort());
    }

    @Test
    public void noActiveNetworkMeansNoProxy() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network must give a null proxy rather than an exception.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(NetworkInfoHelper.getProxy(NetworkInfoHelper.getProxyParams(context)));
    }
}
