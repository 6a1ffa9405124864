/*
 * Shows a promotion page in a WebView built from an HTML template filled from the intent extras,
 * and reports the view and clicks as ULT parameters when a notification listener is registered.
 * The page's login and skip buttons reach Java through JavaScript alerts caught by a
 * WebChromeClient. Login starts the promotion login for a result with code 1000, and the activity
 * closes when that result comes back; skip closes it at once. The time the page was shown is saved
 * to AppLoginDataStorage, and a template failure closes the activity without showing anything.
 */
package jp.co.weltalin.yconnect.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.ult.LinkData;
import jp.co.weltalin.yconnect.core.ult.YConnectUlt;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.util.HtmlTemplateUtil;

/**
 * プロモーション画面を表示するActivity。<br>
 *
 */
public class ShowPromotionViewActivity extends Activity {

    static final String logTag = ShowPromotionViewActivity.class.getSimpleName();

    private WebView webView;

    private String promoHtml;

    YJLoginManager loginManager;

    /**
     * Set by the first login or skip press and never reset, so later alert messages from either
     * button do nothing while this activity lives.
     */
    boolean clicked  = false;

    @Override
    protected void onActivityResult(final int requestCode,
                                   final int resultCode,
                                   final Intent data) {
        // プロモーションログインから戻ったら画面を閉じる
        if (requestCode == 1000) {
            // Request code 1000 matches the one passed to promotionLogin, and the activity closes
            // whatever resultCode the login returns.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.appsso_webview_show_promotion_view);

        loginManager = YJLoginManager.getInstance();
        // View parameters are sent only when a notification listener is registered. The link data
        // lists the skip link under nav and the login link under contents, each with "0", matching
        // the click reports sent from onJsAlert.
        if( loginManager.getNotification() != null ) {
            boolean logined_val = YJLoginManager.isValidIdToken(this);
            HashMap<String, String> options = YConnectUlt.createUltParameter("promotion", logined_val);

            // logに関わる情報を生成
            List<LinkData> linkData = new ArrayList<LinkData>();

            // linkTypeがnavの情報なのでnav配列にデータを追加する
            LinkData nav = new LinkData("nav");
            nav.add("skip", "0");

            linkData.add(nav);

            LinkData contents = new LinkData("contents");
            contents.add("login", "0");
            linkData.add(contents);

            loginManager.getNotification().onUltViewParameter(options, linkData);

        }

        YConnectLogger.info(logTag, "Request promotion login.");

        // プロモーション用HTMLの生成にIntentのextrasを渡す
        Bundle extras = getIntent().getExtras();
        try {
            // If template creation throws IOException, the catch below finishes the activity
            // before the WebView is set up or the display time is saved, and webView stays null
            // for onResume.
            promoHtml = HtmlTemplateUtil.createPromoTemplate(getApplicationContext(), extras);

            WebViewClient webViewClient = new WebViewClient();

            webView = (WebView) findViewById(R.id.webview_show_promotion_view);
            webView.clearCache(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebViewClient(webViewClient);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                // searchBoxJavaBridge_インタフェースが原因で発生するセキュリティの警告を回避するため
                // このヘルパークラスに使用されていないJavaScriptのインタフェースを削除
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }

            // The alert text picks the action: "login" or "skip" triggers a button, and any other
            // text is only logged.
            webView.setWebChromeClient(new WebChromeClient() {
                // "alert" dialogからのコールバック処理
                @Override
                public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    YConnectLogger.debug(logTag, "onJsAlert:" + message);
                    if (message.equals("login")) {
                        // ログインボタン押下
                        if(!clicked) {
                            clicked = true;

                            if( loginManager.getNotification() != null ) {
                                loginManager.getNotification().onUltClickParameter("contents", "login", "0");
                            }

                            // プロモーションログインを呼び出す
                            YJLoginManager.getInstance().promotionLogin(ShowPromotionViewActivity.this, 1000);
                        }

                    } else if (message.equals("skip")) {
                        // スキップボタン押下
                        if(!clicked) {
                            clicked = true;

                            if( loginManager.getNotification() != null ) {
                                loginManager.getNotification().onUltClickParameter("nav", "skip", "0");
                            }

                            finish();
                        }
                    }
                    // Confirming and returning true closes the alert for the page without the
                    // WebView showing its own dialog; this happens for every message, including
                    // ignored repeat presses.
                    result.confirm();
                    return true;
                }
            });

            // resumeTimers acts on every WebView in the process, so this undoes any pause made
            // elsewhere before the page loads, and onResume repeats it.
            webView.resumeTimers();
            webView.getSettings().setJavaScriptEnabled(true);
            // Loads the generated HTML with the app's asset folder as the base URL, so relative
            // references in the template resolve against bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/", promoHtml, "text/html", "utf-8", null);

            // プロモーションログインダイアログの表示時刻を保存
            AppLoginDataStorage dataStorage = new AppLoginDataStorage(getApplicationContext());
            String currentTime = String.valueOf(System.currentTimeMillis());
            YConnectLogger.debug(logTag, "currentTime : " + currentTime);
            // The timestamp is stored as decimal text of milliseconds since the epoch, and only
            // after the page load has been started.
            dataStorage.saveLoginPromotionDialogDisplayTime(currentTime);
        } catch (IOException e) {
            // プロモーション用HTML生成に失敗したときは、何もせずプロモーション処理をスキップ
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // WebViewのタイマーを再開する
        if (webView != null) {
            webView.resumeTimers();
        }
    }
}
