/*
 * Reacts to a broadcast carrying a referrer extra. It URL-encodes the referrer into a fixed
 * tracking path, passes that path through ServiceEndpoints.analytics, and requests the result once
 * in the background. onReceive builds the URL, and loadReferrer reads the WebView user agent
 * before starting an AsyncTask that opens the connection. The success flag goes to onResult, which
 * does nothing.
 */
package jp.co.weltalin.android.fortune.yfortune.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.fortune.ServiceEndpoints;

public class FortuneInstallReceiver extends BroadcastReceiver {

  private final String tag = FortuneInstallReceiver.class.getSimpleName();

  @Override public void onReceive(Context context, Intent intent) {
    if (intent != null) {
      String referrer = intent.getStringExtra("referrer");
      if (referrer != null) {
        Bundle extras = intent.getExtras();
        // The intent-extra check only decides whether to proceed; the value actually used is
        // re-read from the extras Bundle, so a null Bundle sends the no_referrer placeholder.
        referrer = extras != null ? extras.getString("referrer") : null;
        String encodedUrl = null;
        try {
          // Encoding keeps the referrer inside one path segment, for example a=b&c=d becomes
          // a%3Db%26c%3Dd; if encoding throws, encodedUrl stays null and the placeholder is used.
          encodedUrl = referrer != null ? URLEncoder.encode(referrer, "utf-8") : null;
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        // The encoded referrer is what gets substituted into the path.
        final String apRashinbanTemplate =
            "https://rdsig.fortune.example/fortune/googleplay/yfortune/install_referrer/%s/RV=1/RU=aHR0cHM6Ly9zLnlpbWcuanAvaS9zcGFjZS5naWY-"
                .replace("%s", encodedUrl != null ? encodedUrl : "no_referrer");
        loadReferrer(context, ServiceEndpoints.analytics(apRashinbanTemplate));
      }
    }
  }

  public static String getUserAgent(final Context context) {
    final WebView webView = new WebView(context);
    return webView.getSettings().getUserAgentString();
  }

  private void loadReferrer(final Context context, final String url) {
    // The user agent is captured here, before the task starts, so doInBackground only uses the
    // captured string and never touches the WebView.
    final String userAgent = getUserAgent(context);
    new AsyncTask<Void, Void, Boolean>() {

      @Override protected Boolean doInBackground(Void... params) {
        Boolean result;
        InputStream in = null;
        try {
          HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
          // Redirects are not followed, so only the first response is requested, and 10-second
          // connect and read timeouts bound the wait.
          conn.setInstanceFollowRedirects(false);
          conn.setConnectTimeout(10000);
          conn.setReadTimeout(10000);
          conn.setRequestProperty("User-Agent", userAgent);
          conn.connect();
          in = conn.getInputStream();
          // Success means getInputStream returned without throwing; the body is never read. Any
          // exception, including an HTTP error status, yields false.
          result = true;
        } catch (Exception e) {
          result = false;
        } finally {
          try {
            if (in != null) in.close();
          } catch (IOException e) {
          }
        }
        return result;
      }

      @Override protected void onPostExecute(Boolean result) {
        onResult(result);
      }

      protected void onResult(Boolean result) {

      }
    }.execute();
  }
}
