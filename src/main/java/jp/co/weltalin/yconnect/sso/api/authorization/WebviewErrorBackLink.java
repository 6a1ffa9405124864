/*
 * Handles the error panel's back link. It reports failure with the code network_error, even when
 * the panel was shown for a missing app, and then releases the rotate listener, the listener and
 * both activity references on the owning AuthorizationWebview.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.view.View;

class WebviewErrorBackLink implements View.OnClickListener {
    private AuthorizationWebview webview;

    WebviewErrorBackLink(AuthorizationWebview webview) {
        this.webview = webview;
    }

    @Override
    public final void onClick(View v) {
        if (this.webview.listener != null) {
            this.webview.listener.failedAuthorization("network_error");
        }

        this.webview.expandableLayout.removeRotateListener();
        this.webview.listener = null;
        this.webview.activity = null;
        this.webview.progressHandler.setActivity(null);
    }
}
