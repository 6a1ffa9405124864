/*
 * Wraps a URL string and answers questions about its query parameters for the login flow. The
 * constructor parses the query once into a map, and each check reads from that map. If the URL is
 * malformed, the map is empty, so every check returns false.
 */
package jp.co.weltalin.yconnect.sso.util;

import android.support.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

public class Url {

    private static final String TAG = Url.class.getSimpleName();

    private String url;
    private HashMap<String, String> params;

    public Url(@NonNull String url) {
        this.url = url;
        params = parseQuery(url);
    }

    /**
     * Splits the query on "&" and then "=". Values stay percent-encoded, a pair is kept only if it
     * has exactly two parts (so "a=" and "a=b=c" are dropped), and a repeated key keeps its last
     * value.
     */
    private static HashMap<String, String> parseQuery(String urlStr) {

        URL url;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            YConnectLogger.error(TAG, "Invalid URL");
            return new HashMap<>();
        }

        String query = url.getQuery();
        if (query != null) {
            HashMap<String, String> query_pairs = new HashMap<>();
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                String[] key_value = pair.split("=");
                if (key_value.length == 2) {
                    query_pairs.put(key_value[0], key_value[1]);
                }
            }
            return query_pairs;
        } else {
            return new HashMap<>();
        }
    }

    public boolean hasAnotherLoginParam() {
        String param = params.get(".keep");
        return "1".equals(param);
    }

    /**
     * The ".done" value is itself an encoded URL. It is decoded as UTF-8 and parsed again, and the
     * method returns true if that inner URL has ".scrumb" equal to "0" or has any ".crumb" key.
     */
    public boolean hasScrumParam() {
        String p = params.get(".done");
        if (p != null) {
            try {
                Map<String, String> map = parseQuery(URLDecoder.decode(p, "UTF-8"));
                return "0".equals(map.get(".scrumb")) || map.containsKey(".crumb");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e.toString());
            }
        }

        return false;
    }

    public boolean isLoginUrl() {
        // matches needs the whole string to fit one of the three login patterns. An unescaped dot
        // in a pattern matches any character.
        if (url.matches("https://login.weltalin.co.jp/config/login.*")
                || url.matches("https://login.weltalin.co.jp/config/login_verify2.*")
                || url.matches("https://login.weltalin.co.jp/signin.*")) {
            // A login-page URL still counts as not a login URL when it has a "logout" key or
            // ".lomsg" equals "1".
            if (params.containsKey("logout") || "1".equals(params.get(".lomsg"))) {
                return false;
            }
            return true;
        }
        return false;
    }
}
