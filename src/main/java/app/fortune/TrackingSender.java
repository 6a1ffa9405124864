/*
 * Reads the stored b-cookie first, builds the beacon URL from the sections, referrer and collected
 * page data, and sends it on the thread that calls run. The response code is checked before any
 * header is read. A cookie record is then built, from Set-Cookie or else from the stored key, and
 * goes to TrackingSession.setId and then to the listener.
 */
package app.fortune;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one page-view beacon (GET) and hands the b-cookie of the answer, or the one already
 * stored, to the session and the listener. Every error is swallowed: tracking never reaches the
 * app.
 */
class TrackingSender implements Runnable {

    private final Context context;
    private final String spId;
    private final String sec1;
    private final String sec2;
    private final String referrer;
    /**
     * When true, or when TrackingConfig is in debug mode, the beacon carries test=1.
     */
    private final boolean isTest;
    private final TrackingSession session;
    private final PageDataCollector collector;
    /**
     * May be null; then only the session receives the cookie.
     */
    private final Attachable listener;

    TrackingSender(Context context, String spId, String sec1, String sec2, String referrer, boolean isTest,
                   TrackingSession session, PageDataCollector collector, Attachable listener) {
        this.context = context;
        this.spId = spId;
        this.sec1 = sec1;
        this.sec2 = sec2;
        this.referrer = referrer;
        this.isTest = isTest;
        this.session = session;
        this.collector = collector;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            // Read before the request so the stored b-cookie can go out with it and be reused if
            // the answer sets none.
            String key = TrackingSession.buildSessionKey(context);
            // Example: spId "a b" and sec1 "top" give ANALYTICS + "/pv?s=a+b&t=top", since
            // URLEncoder turns spaces into plus signs.
            StringBuilder url = new StringBuilder(ServiceEndpoints.ANALYTICS).append("/pv?s=").append(encode(spId));
            url.append("&t=").append(encode(sec1));
            // Optional parameters are left out entirely when null, unlike s, t and d, which are
            // sent with an empty value.
            if (sec2 != null) {
                url.append("&sec=").append(encode(sec2));
            }
            if (referrer != null) {
                url.append("&ref=").append(encode(referrer));
            }
            url.append("&d=").append(encode(collector.getData()));
            if (isTest || TrackingConfig.isDebug()) {
                url.append("&test=1");
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            // Ten-second connect and read limits keep a stalled beacon from holding this thread
            // without end.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (key != null) {
                connection.setRequestProperty("Cookie", "B=" + key);
            }
            // getResponseCode performs the request; any status outside 200 to 299 is logged and
            // ends the run with the session and listener untouched.
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                SensorUtil.logError("page view beacon failed: HTTP " + code);
                return;
            }
            CookieRecord record = parseCookie(connection.getHeaderField("Set-Cookie"));
            // With no B cookie in the answer, a record is rebuilt from the stored key with path
            // "/", so the stored id is kept.
            if (record == null && key != null) {
                record = new CookieRecord(0, "B");
                record.setValue(key);
                record.setPath("/");
            }
            // No new cookie and no stored one: there is nothing to hand on.
            if (record == null) {
                return;
            }
            session.setId(record.getValue());
            // The listener is only attached and started once a cookie record exists, and attach
            // comes before start.
            if (listener != null) {
                listener.attach(record);
                listener.start();
            }
        } catch (Throwable e) {
            // Catching Throwable keeps any failure, including runtime errors from the collector or
            // session, inside this runnable, where it is only logged.
            SensorUtil.logError(SensorUtil.stackTraceOf(e));
        } finally {
            // Runs on every exit path, including the early returns, so the connection is released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** "B=value; path=/; ..." to a record; null when there is no B cookie. */
    private static CookieRecord parseCookie(String header) {
        if (header == null) {
            return null;
        }
        CookieRecord record = null;
        // Only the first B pair counts, and a path is taken only after B is seen; parts without
        // "=", such as HttpOnly, are skipped. Example: "B=abc; path=/x; HttpOnly" gives value abc
        // and path /x.
        for (String part : header.split(";")) {
            // The limit of 2 keeps any '=' inside the value, as in "B=a=b".
            String[] nv = part.trim().split("=", 2);
            if (nv.length != 2) {
                continue;
            }
            if (record == null && nv[0].equals("B")) {
                record = new CookieRecord(0, "B");
                record.setValue(nv[1]);
            } else if (record != null && nv[0].equalsIgnoreCase("path")) {
                record.setPath(nv[1]);
            }
        }
        return record;
    }

    /**
     * Null becomes an empty parameter value rather than the text "null".
     */
    private static String encode(String value) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
