/*
 * Sets the activity's WebView field to id web_view and sends clicks on the hd_home_button view to
 * onHomeClick through a debouncing listener. Unbind clears the field, removes the listener and
 * drops both references.
 */
package jp.co.weltalin.android.fortune.yfortune.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * Kept so unbind can remove the click listener set here, since the activity has no field for
     * this button.
     */
    private View homeButton;

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        target.webView = ViewFinder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        homeButton = ViewFinder.findRequiredView(source, R.id.hd_home_button, "method 'onHomeClick'");
        this.homeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHomeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        this.homeButton.setOnClickListener(null);
        this.homeButton = null;
    }
}
