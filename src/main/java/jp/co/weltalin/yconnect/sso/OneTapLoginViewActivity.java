/*
 * Shows the one-tap login page for the account whose ID token is shared on the device, or falls
 * back to OneTapLoginActivity when there is none. A progress dialog is requested in onCreate,
 * shared data is fetched in onPostCreate, and onFinishedGetSharedData dismisses the dialog and
 * picks the path. On the page path, a raw HTML template is filled with the alias, inline CSS and
 * images, then loaded into a WebView. The page talks back through JavaScript alert() calls, whose
 * text onJsAlert dispatches on. Any result for request code 1000 ends this activity, and
 * progressHandler follows the lifecycle through setActivity, pause and flushPendingMessages.
 */
package jp.co.weltalin.yconnect.sso;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.aidl.DeleteSharedIdToken;
import jp.co.weltalin.yconnect.sso.aidl.DeleteSharedIdTokenListener;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedDataListener;
import jp.co.weltalin.yconnect.sso.logout.LogoutListener;

/**
 * ワンタップログイン画面の描画を行うActivity
 *
 */
public class OneTapLoginViewActivity extends FragmentActivity implements GetSharedDataListener {

    static final String TAG = OneTapLoginViewActivity.class.getSimpleName();

    /**
     * Raw template text once loaded in onFinishedGetSharedData; reqLoginView then overwrites it
     * with the filled-in page.
     */
    private String html;
    WebView webView;
    /**
     * Set by the first "login" or "change" alert so repeated taps on the page start only one login
     * flow.
     */
    boolean loginStarted = false;
    /**
     * Assigned just before reqLoginView runs and read later from the JavaScript callbacks, so it
     * is non-null whenever the page is showing.
     */
    YJLoginManager loginManager;

    /**
     * Queues dialog messages while the activity is paused and replays them after onResume has
     * attached the activity.
     */
    private ProgressDialogHandler progressHandler = new ProgressDialogHandler();

    /**
     * Request code 1000 is used by every launch in this class; any result for it, whatever
     * resultCode says, closes this screen, and nothing from data is forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        YConnectLogger.debug(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode);
        switch (requestCode) {
            case 1000:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handled on a later pass of the main looper; if no activity has been attached by then,
        // the handler drops the message.
        progressHandler.sendMessage(progressHandler.obtainMessage(ProgressDialogHandler.MSG_SHOW));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, dialog messages find no activity and are ignored instead of touching a
        // destroyed activity.
        progressHandler.setActivity(null);
    }

    @Override
    public void onFinishedGetSharedData(SharedData sharedData) {
        // Dismissed before branching so the dialog closes on every path below, including the
        // fallback launches.
        progressHandler.sendMessage(progressHandler.obtainMessage(ProgressDialogHandler.MSG_DISMISS));
        // A null result and an empty shared token both mean there is no account to offer, so the
        // plain login screen is opened instead.
        if (sharedData == null || TextUtils.isEmpty(sharedData.getSharedIdToken())) {
            // ワンタップログイン用の画面を呼び出す
            Intent intent = new Intent(getApplicationContext(), OneTapLoginActivity.class);
            startActivityForResult(intent, 1000);
            return;
        }
        // userId is needed for logout on delete, and alias is what the page shows in place of
        // %yid.
        String userId = TokenUtil.getUserIdFromIdToken(sharedData.getSharedIdToken());
        final String alias = TokenUtil.getAliasFromIdToken(sharedData.getSharedIdToken());
        // A token that yields no user ID is treated like a missing token.
        if (userId == null) {
            Intent intent = new Intent(getApplicationContext(),
                    OneTapLoginActivity.class);
            startActivityForResult(intent, 1000);
            return;
        }
        {
            YConnectLogger.debug(TAG, "UserId is " + userId);
            loginManager = YJLoginManager.getInstance();

            // Must come before reqLoginView, which looks up the WebView in this layout.
            setContentView(R.layout.appsso_webview_onetap_login_view);

            // ワンタップログイン用のHTMLを読み込む
            // 読み込み先はローカルから
            InputStream readHtml = getResources().openRawResource(R.raw.appsso_login_onetap);
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(readHtml));
            String str;

            try {
                // readLine strips line endings, so each line gets "\n" back to keep the template's
                // line structure.
                while ((str = bufferedReader.readLine()) != null) {
                    stringBuilder.append(str + "\n");
                }
                html = stringBuilder.toString();
                readHtml.close();
                bufferedReader.close();
            } catch (IOException e) {
                // On a read error reqLoginView is skipped, so webView stays null and the back key
                // gets default handling.
                YConnectLogger.error(TAG, "error=" + e.getMessage());
                return;
            }
            reqLoginView(userId, alias);

        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With a page loaded and no history, back does not close the screen directly: it asks the
        // page for isSet through alert, and onJsAlert answers "true" by calling tglSetting() and
        // "false" by finishing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 端末のバックキーを押下された時の処理
                if (webView != null) {
                    if (!webView.canGoBack()) {
                        webView.loadUrl("javascript:alert(isSet)");
                        // Returning false reports the key as not consumed.
                        return false;
                    }
                } else {
                    return super.onKeyUp(keyCode, event);
                }
                // When the WebView has history, this falls through to the default handling; no
                // goBack is done here.
                break;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // From here on, dialog messages are queued instead of applied.
        progressHandler.pause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The result comes back through onFinishedGetSharedData on this activity.
        GetSharedData getSharedData = new GetSharedData(getApplicationContext());
        getSharedData.perform(this, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers acts on all WebViews in the process, so timers paused elsewhere are
            // restarted here.
            webView.resumeTimers();
        }
        // The activity must be attached before the flush, or the replayed messages would be
        // dropped for lack of one.
        progressHandler.setActivity(this);
        progressHandler.flushPendingMessages();
    }

    /**
     * Requires html to hold the template and the content view to be set. replaceAll treats each
     * placeholder as a regex and each replacement as a replacement pattern, where "$" and "\" are
     * special, and it replaces every occurrence.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void reqLoginView(final String userId, String userName) {
        // 表示に必要なYahoo! IDを置換する
        html = html.replaceAll("%yid", userName);

        // CSSファイルを読み込み文字列に
        InputStream readStyles = getResources().openRawResource(R.raw.appsso_style);
        // The stylesheet is inlined as text in place of %css rather than linked.
        String styleStr = StringUtil.convertInputStream2String(readStyles);
        html = html.replaceAll("%css", styleStr);

        int y129 = R.drawable.appsso_y129;
        // Each drawable is turned into a string by StringUtil.convertBitmap2String and substituted
        // for the placeholder with the same name.
        html = html.replaceAll("%appsso_y129",StringUtil.convertBitmap2String(getApplicationContext(), y129));

        int appsso_logo = R.drawable.appsso_logo;
        html = html.replaceAll("%appsso_logo",StringUtil.convertBitmap2String(getApplicationContext(), appsso_logo));

        // Every "_on" variant is replaced before its shorter prefix; otherwise "%appsso_proceed"
        // would also match inside "%appsso_proceed_on", leaving "_on" stuck after the inserted
        // image string.
        int appsso_proceed_on = R.drawable.appsso_proceed_on;
        html = html.replaceAll("%appsso_proceed_on",StringUtil.convertBitmap2String(getApplicationContext(), appsso_proceed_on));

        int appsso_proceed = R.drawable.appsso_proceed;
        html = html.replaceAll("%appsso_proceed",StringUtil.convertBitmap2String(getApplicationContext(), appsso_proceed));

        int appsso_switch_on = R.drawable.appsso_switch_on;
        html = html.replaceAll("%appsso_switch_on",StringUtil.convertBitmap2String(getApplicationContext(), appsso_switch_on));

        int appsso_switch = R.drawable.appsso_switch;
        html = html.replaceAll("%appsso_switch",StringUtil.convertBitmap2String(getApplicationContext(), appsso_switch));

        int appsso_delete_on = R.drawable.appsso_delete_on;
        html = html.replaceAll("%appsso_delete_on",StringUtil.convertBitmap2String(getApplicationContext(), appsso_delete_on));

        int appsso_delete = R.drawable.appsso_delete;
        html = html.replaceAll("%appsso_delete",StringUtil.convertBitmap2String(getApplicationContext(), appsso_delete));

        int appsso_setting_on = R.drawable.appsso_setting_on;
        html = html.replaceAll("%appsso_setting_on",StringUtil.convertBitmap2String(getApplicationContext(), appsso_setting_on));

        int appsso_setting = R.drawable.appsso_setting;
        html = html.replaceAll("%appsso_setting",StringUtil.convertBitmap2String(getApplicationContext(), appsso_setting));

        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app.
        WebViewClient webViewClient = new WebViewClient();
        webView = (WebView)findViewById(R.id.webview_onetap_login_view);
        // true also deletes disk-cached files, so nothing from an earlier page is reused.
        webView.clearCache(true);
        // alert() is the page's only channel back to Java; the alert text selects the action
        // below.
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                YConnectLogger.debug(TAG, "onJsAlert:" + message);
                switch (message) {
                    // startActivityForResult is followed at once by finish, so this screen closes
                    // as the login screen opens.
                    case "login": {
                        if (!loginStarted) {
                            loginStarted = true;
                            final Intent oneTapLoginIntent =
                                    new Intent(OneTapLoginViewActivity.this, OneTapLoginActivity.class);
                            startActivityForResult(oneTapLoginIntent, 1000);
                            OneTapLoginViewActivity.this.finish();
                        }
                        break;
                    }
                    case "change": {
                        if (!loginStarted) {
                            loginStarted = true;
                            // Passes request code 1000, the same code onActivityResult reacts to.
                            loginManager.loginAnotherAccount(OneTapLoginViewActivity.this, 1000);
                        }
                        break;
                    }
                    // Only the positive button acts; cancel, the neutral button and back-dismissal
                    // all leave everything as it was.
                    case "delete": {
                        // 削除処理
                        final Context context = OneTapLoginViewActivity.this;
                        AlertDialog.Builder alertDlg = new AlertDialog.Builder(context);
                        alertDlg.setTitle("確認");
                        alertDlg.setMessage("端末に保存されているログイン情報が削除されます。\n"
                                + "Yahoo! JAPAN提供アプリでログインする際に再度ID"
                                + "および"
                                + "パスワードの入力が求められます。");
                        alertDlg.setPositiveButton(
                                "削除する",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The shared token is deleted first, and only after that
                                        // finishes is the user logged out.
                                        new DeleteSharedIdToken(getApplicationContext()).perform(new DeleteSharedIdTokenListener() {
                                            @Override
                                            public void onFinishedDeleteSharedIdToken() {
                                                final Context context = getApplicationContext();
                                                // userId is the value captured from reqLoginView's
                                                // parameter; success and failure both lead to the
                                                // same login screen.
                                                loginManager.logout(context, userId, new LogoutListener() {
                                                    @Override
                                                    public void onLogoutSuccess() {
                                                        Intent oneTapLoginIntent = new Intent(context, OneTapLoginActivity.class);
                                                        startActivityForResult(oneTapLoginIntent, 1000);
                                                    }

                                                    @Override
                                                    public void onLogoutFailure() {
                                                        Intent oneTapLoginIntent = new Intent(context, OneTapLoginActivity.class);
                                                        startActivityForResult(oneTapLoginIntent, 1000);
                                                    }
                                                });

                                            }
                                        });
                                    }

                                });
                        alertDlg.setNeutralButton(
                                "キャンセル",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // キャンセルボタンクリック処理
                                    }
                                });
                        alertDlg.setCancelable(true);
                        alertDlg.create().show();
                        break;
                    }
                    // "true" and "false" come from the back key's alert(isSet): "true" hands
                    // control to the page's tglSetting().
                    case "true": {
                        webView.loadUrl("javascript:tglSetting()");
                        // 設定の時は別のメソッドを呼び出す
                        break;
                    }
                    case "false": {
                        // 設定終了、画面を閉じる
                        finish();
                        break;
                    }
                }
                // Confirming on every path, unknown messages included, lets the page's alert()
                // return; returning true suppresses the WebView's own alert dialog.
                result.confirm();
                return true;
            }
        };
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(webViewClient);

        // On API 16 and lower, removes the searchBoxJavaBridge_ JavaScript interface that those
        // platform versions register on WebViews.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        webView.setWebChromeClient(webChromeClient);
        // JavaScript must be on for the page's alert() callbacks and for the injected alert(isSet)
        // and tglSetting() calls.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.resumeTimers();
        // The asset base URL lets relative references in the page resolve to the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }
}
