package jp.co.weltalin.android.fortune.yfortune.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.weltalin.android.fortune.yfortune.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page opened by the deep link's url parameter; a market link inside it leaves for the store.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewLinkTest {

    @Test
    public void theDeepLinkPageLoadsAndAMarketLinkOpensOutside() {
        String page = "http://127.0.0.1:18080/web/terms/";
        // Uri.encode turns the page's own ':' and '/' characters into escapes, so the whole
        // address survives as the single value of the url query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yfortune://webview?url=" + Uri.encode(page)));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        String market = "market://details?id=jp.co.weltalin.android.fortune.yfortune";
        // A true return means the client took the link itself, so the WebView does not load the
        // market: address.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, market));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(market, started.getDataString());
        assertTrue(activity.isFinishing());
    }
}
