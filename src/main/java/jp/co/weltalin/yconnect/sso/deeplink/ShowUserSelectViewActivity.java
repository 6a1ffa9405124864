/*
 * Shows a choice between the deep-link user (src) and the app's current user (dst) in a WebView.
 * The page comes from an HTML template built from the launch extras. The page reports the choice
 * through JavaScript alerts with the message login_src or login_dst. The first such alert returns
 * RESULT_OK with the chosen id and the matching yid, and selectionDone makes later alerts do
 * nothing. If the template cannot be built, the activity returns RESULT_CANCELED with an empty
 * extras bundle.
 */
package jp.co.weltalin.yconnect.sso.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.util.HtmlTemplateUtil;

/**
 * Y! IDのセレクトUIを表示するアクティビティ<br>
 * SSOアカウント選択画面のカスタムレイアウトを指定する。
 */
public class ShowUserSelectViewActivity extends Activity {
    /**
     * 呼び出し元の Intent.getExtras.getString() で
     * 選択された値がSSO アカウントのものかをチェックするのに使う
     */
    public static final String SELECT_DST_ALIAS = "dst_alias";
    /**
     * 呼び出し元の Intent.getExtras.getString() で
     * 選択された値がDeepLink (SSO非アカウント)のものかをチェックするのに使う
     */
    public static final String SELECT_SRC_ALIAS = "src_alias";

    /**
     * Stays null when template building throws before it is assigned, which is why onResume checks
     * it.
     */
    private WebView webView;
    static final String TAG = ShowUserSelectViewActivity.class.getSimpleName();

    /**
     * 戻り値の指定
     * @param id dst_alias or src_alias (選択されたアカウントがSSOアカウントか DeepLinkのものか)
     * @param yidType yid_dst or yid_src (SSOアカウントのユーザーIDを取り出すか 非アカウントのユーザーIDを取り出すか)
     */
    final void finishWithAlias(final String id, final String yidType) {
        // For example, ("src_alias", "yid_src") gives a bundle with id=src_alias and yid_src
        // copied from the launching intent. No other yid key is included.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);

        // SSO アカウントか非アカウントかによって必要なYIDの値が変わるので intent の値を入れる
        Intent intent = getIntent();
        // If the launching intent lacks the extra, the key is still put, with a null value.
        if(intent != null){
            String yid = intent.getStringExtra(yidType);
            bundle.putString(yidType, yid);
        }
        Intent resultData = new Intent();
        resultData.putExtras(bundle);
        setResult(RESULT_OK, resultData);
        finish();
    }

    /**
     * 選択完了したかどうかの状態を保持します
     * onJsAlertが複数回呼ばれても一度だけ結果を返すため
     * フラグで状態を保持しておきます
     */
    boolean selectionDone = false;

    /**
     * SSOアカウントにログインするか、その他ユーザーIDでログインするかを
     * 選択する画面。
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.appsso_webview_show_promotion_view);

        Bundle bundle = getIntent().getExtras();
        // テンプレートHTMLの生成
        try {
            String userSelectHtml = HtmlTemplateUtil.createUserSelectTemplate(
                getApplicationContext(), bundle);

            // WebViewの設定
            WebViewClient webViewClient = new WebViewClient();
            webView = (WebView) findViewById(R.id.webview_show_promotion_view);
            webView.clearCache(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebViewClient(webViewClient);
            // The searchBoxJavaBridge_ interface is removed only on API 16 and lower.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    YConnectLogger.debug(TAG, "onJsAlert:" + message);
                    // Messages other than these two are still confirmed and consumed, so no native
                    // alert dialog appears for them.
                    if(message.equals("login_src")){
                        if(!selectionDone){
                            selectionDone = true;
                            finishWithAlias(SELECT_SRC_ALIAS,"yid_src");
                        }
                    }else if(message.equals("login_dst")){
                        if(!selectionDone){
                            selectionDone = true;
                            finishWithAlias(SELECT_DST_ALIAS,"yid_dst");
                        }
                    }
                    // confirm() runs on every path, because returning true keeps the page's
                    // alert() blocked until the JsResult is resolved.
                    result.confirm();
                    return true;
                }
            });

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.resumeTimers();
            // The asset base URL lets relative references in the template resolve to files in the
            // app's assets.
            webView.loadDataWithBaseURL("file:///android_asset/",
                    userSelectHtml, "text/html", "utf-8", null);
        } catch (IOException e) {
            // This canceled result has a non-null Intent, which lets DeepLinkLoginActivity tell it
            // apart from a back press, where data is null.
            Bundle emptyBundle = new Bundle();
            Intent resultData = new Intent();
            resultData.putExtras(emptyBundle);
            setResult(RESULT_CANCELED, resultData);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // WebView timers are shared by the whole app, so they are resumed on every resume in
            // case something else paused them.
            webView.resumeTimers();
        }
    }
}
