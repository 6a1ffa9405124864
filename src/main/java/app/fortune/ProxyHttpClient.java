package app.fortune;

import android.content.Context;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The HTTP client of debuggable builds: goes through the proxy set in the http.proxyHost and
 * http.proxyPort system properties, and directly when none is set.
 */
class ProxyHttpClient extends DefaultHttpClient {

    void initialize(Context context) {
        String host = System.getProperty("http.proxyHost");
        // Without a proxy host the client's default route is left untouched.
        if (host == null || host.length() == 0) {
            return;
        }
        // The port falls back to 80 when http.proxyPort is unset or not a number.
        int port = Integer.getInteger("http.proxyPort", 80);
        getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(host, port));
    }
}
