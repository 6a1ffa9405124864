/*
 * Handles clicks on the error panel's button by opening the store page for the one-time-password
 * app through an ACTION_VIEW market URI. If no activity can handle that URI, it shows a toast
 * asking the user to enable the store instead. The activity is read from the owning
 * AuthorizationWebview at click time.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OtpClick implements View.OnClickListener {
    private AuthorizationWebview webview;

    OtpClick(AuthorizationWebview webview) {
        this.webview = webview;
    }

    @Override
    public final void onClick(View v) {

        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=jp.co.weltalin.android.yjotp"));
            this.webview.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.webview.activity.getApplicationContext(), "Google Playストアを有効化してください。", Toast.LENGTH_SHORT).show();
        }


    }
}
