/*
 * Reacts to the expandable layout changing state by posting a ResumeTimersTask to the main thread
 * 200 ms later, whether the layout expanded or collapsed.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.os.Handler;
import android.os.Looper;

import jp.co.weltalin.yconnect.sso.LinearLayoutWithListener;

class RotateStateListener implements LinearLayoutWithListener.RotateListener {
    final AuthorizationWebview webview;

    RotateStateListener(AuthorizationWebview webview) {
        this.webview = webview;
    }

    @Override
    public final void onStateChange(boolean isExpanded) {
        new Handler(Looper.getMainLooper()).postDelayed(new ResumeTimersTask(this), 200L);
    }
}
