/*
 * Sends one GET request on an AsyncTask background thread to a redirect URL built from the ad id,
 * with no result visible to the caller. Exceptions of any kind are caught and dropped.
 */
package app.fortune;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * サーバーへping先としてurlリクエストを送信する。
 */
public class UrlPinger {
    public static void ping(String adId) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                HttpURLConnection conn = null;
                boolean isDelivered = false;
                try {
                    URL url = new URL(buildRedirectUrl(adId));
                    conn = (HttpURLConnection) url.openConnection();
                    // Redirects are not followed, so only the first response is fetched; its body
                    // is opened and closed but never read.
                    conn.setInstanceFollowRedirects( false );
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    // getInputStream throws for HTTP status 400 and above, so isDelivered becomes
                    // true only for lower statuses, including an unfollowed 3xx.
                    InputStream in = conn.getInputStream();
                    isDelivered = true;
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // no-op
                        }
                    }
                } catch (Exception e) {
                    // no-op
                }
                return isDelivered;
            }
        }.execute();
    }

    private static String buildRedirectUrl(String adId) {
        return String.format("https://redirect.example/%s/RV=1/RU=aHR0cHM6Ly9zLnlpbWcuanAvaS9zcGFjZS5naWY-", adId);
    }
}
