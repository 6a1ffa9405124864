/*
 * Builds an app-specific user agent by appending a fixed app token plus "package/version" to the
 * system WebView's default user agent string.
 */
package jp.co.weltalin.yconnect.sso.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.webkit.WebView;

public class UserAgent {

    private UserAgent() { }

    /**
     * This creates a WebView, so it must run on the main thread. The result has the form "<webview
     * UA> YJApp-ANDROID <package>/<versionName>".
     */
    public static String getYJAppUA(@NonNull Context context) {
        String sysUA = new WebView(context).getSettings().getUserAgentString();
        StringBuilder sb = new StringBuilder();
        sb.append(sysUA).append(" ").append("YJApp-ANDROID").append(" ")
        .append(context.getPackageName()).append("/");
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            sb.append(versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return sb.toString();
    }
}
