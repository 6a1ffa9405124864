/*
 * Watches WebView navigation for URLs that start with a given prefix. It parses their query into a
 * Bundle, passes it to Callback.onRedirect and stops that load. Other URLs get the default
 * handling. Finished pages, load errors and SSL errors also go to the callback, with errors
 * wrapped in RequestException.
 */
package app.fortune;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;
import java.util.Map;
import java.util.TreeMap;

class RedirectWebViewClient
    extends WebViewClient
{

  private final String prefix;
  private final Callback callback;

  public RedirectWebViewClient(String prefix, Callback callback) {
    this.prefix = prefix;
    this.callback = callback;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    callback.onPageLoaded(view, url);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    callback.onError(new RequestException(errorCode, description, failingUrl));
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // The default WebViewClient handling cancels the load. The callback receives only the primary
    // SSL error code, with no description or URL.
    super.onReceivedSslError(view, handler, error);
    callback.onError(new RequestException(error.getPrimaryError(), null, null));
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (!url.startsWith(prefix)) {
      return super.shouldOverrideUrlLoading(view, url);
    }

    final URI uri = URI.create(url);
    // Parameters arrive in a TreeMap, so the Bundle is filled in sorted key order.
    final TreeMap<String, String> params = UrlUtils.parseUriQuery(uri, false);
    final Bundle data = new Bundle(params.size());

    for (Map.Entry<String, String> entry : params.entrySet()) {
      data.putString(entry.getKey(), entry.getValue());
    }

    callback.onRedirect(data);

    // Returning true tells the WebView not to load the redirect URL itself.
    return true;
  }

  interface Callback
  {
    void onRedirect(Bundle data);

    void onPageLoaded(WebView view, String url);

    void onError(RequestException e);
  }
}
