/*
 * Wraps the WebView CookieManager for one fixed site: it reads that site's cookie string, tests
 * for an "_n" cookie, sets cookies from a header string or expires a fixed set of login cookies,
 * and persists changes. Before most reads and writes the code calls getCookieSyncManager so that a
 * CookieSyncManager exists. After writes, syncCookie persists the store, with
 * CookieSyncManager.sync() below Lollipop and CookieManager.flush() from Lollipop on.
 */
package jp.co.weltalin.yconnect.data.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Cookieの操作用
 */
public final class CookieUtil {

    private CookieUtil() {
         // no-op
    }

    /**
     * Cookieをリストからアプリでセットできる形にする
     * @param cookieList cookieのリスト
     * @return 作成したcookie文字列
     */
    public static String convertListToString(@NonNull final List<String> cookieList) {
        // Each entry gets "; " appended and only the final space is dropped, so ["a=1","b=2"]
        // becomes "a=1; b=2;". The list must not be empty, because with no entries substring(0,
        // -1) throws.
        StringBuilder cookie = new StringBuilder();
        for (String str : cookieList) {
            cookie.append(str).append("; ");
        }
        return cookie.substring(0, cookie.length() - 1);
    }

    /**
     * テスト用
     * テスト前に前回のテスト時のcookie情報をリセットする
     * @param context コンテキスト
     */
    public static void deleteAllCookieForTest(final Context context) {
        // Below Lollipop, removal goes through the deprecated CookieSyncManager bracketed by
        // startSync and stopSync, plus an explicit sync; newer versions remove all cookies and
        // flush directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            @SuppressWarnings("deprecation")
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.startSync();
            @SuppressWarnings("deprecation")
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        } else {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
        syncCookie(context);
    }

    /**
     * CookieSyncManagerを取得する
     * @param context コンテキスト
     * @return CookieSyncManager
     */
    @SuppressWarnings("deprecation")
    @Nullable
    public static CookieSyncManager getCookieSyncManager(@Nullable final Context context) {
        try {
            // CookieSyncManager.getInstance throws IllegalStateException until createInstance has
            // run, so the first call creates the manager from the context; with a null context
            // nothing can be created and null is returned.
            return CookieSyncManager.getInstance();
        } catch (IllegalStateException e) {
            if (context == null) {
                return null;
            }
            return CookieSyncManager.createInstance(context);
        }
    }

    /**
     * Cookie文字列からKeyの一覧を取得する
     *
     * @param cookie Cookieを文字列として保持しているもの
     * @return Keyの一覧 Cookie文字列がnull、または空の場合は空リストを返す
     */
    @NonNull
    public static List<String> getKeys(@Nullable final String cookie) {
        List<String> keys = new ArrayList<>();
        // A null or empty string yields an empty list. Each ";"-separated part contributes its
        // text before the first "=", trimmed, so "A=1; B=2=3" gives ["A", "B"]; repeated names are
        // kept.
        if (!TextUtils.isEmpty(cookie)) {
            // ";"でkey=valueに分ける
            final String[] keyValue = cookie.split(";");
            for (String s : keyValue) {
                // "="でkeyとvalueに分ける
                keys.add(s.split("=")[0].trim());
            }
            return keys;
        }

        return keys;
    }

    /**
     * 共通ドメインのcookie を取得
     *
     * @param context Android Context
     * @return 共通ドメインのcookie 見つからなかった場合は、<code>null</code>を返す
     */
    @Nullable
    public static String getYahooCookie(@Nullable final Context context) {
        final CookieManager cookieManager = CookieManager.getInstance();

        // The returned manager is discarded; the call only ensures a CookieSyncManager exists
        // before the read.
        getCookieSyncManager(context);
        return cookieManager.getCookie("https://weltalin.co.jp");
    }

    /**
     * Cookieに_nがあるか判断する
     *
     * @param context Android Context
     * @return true:n cookieあり false:n cookieなし
     */
    public static boolean hasNcookie(@Nullable final Context context) {
        String cookieStr = getYahooCookie(context);

        List<String> cookies = getKeys(cookieStr);

        // The match is exact and case-sensitive on the trimmed name.
        return cookies.contains("_n");
    }

    /**
     * 共通ドメインのcookieを設定する
     * cookieが空の場合はログイン関連のcookieを失効させる
     * @param context Android Context
     * @param cookieHeader 設定するcookie
     */
    public static void setYahooCookie(
            @Nullable final Context context,
            @Nullable final String cookieHeader
    ) {

        // Each ";"-separated piece is set as its own cookie, with the domain attribute appended
        // unless the piece already contains it. For example, "A=1;B=2" sets "A=1" and "B=2", each
        // followed by the domain attribute.
        if (!TextUtils.isEmpty(cookieHeader)) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookieを一度分解する
            String[] cookies = cookieHeader.split(";");

            // cookieを設定
            // ドメインが設定されてないものはドメインを付けて設定する
            for (String cookie : cookies) {
                if (!cookie.contains("domain=.weltalin.co.jp")) {
                    cookie = cookie + ";" + "domain=.weltalin.co.jp";
                }
                getCookieSyncManager(context);
                cookieManager.setCookie("https://weltalin.co.jp", cookie);
            }
        } else {
            // A null or empty header expires five named cookies by writing each with an empty
            // value, the same domain and an expiry at the Unix epoch.
            CookieManager cookieManager = CookieManager.getInstance();

            String initialCookie;

            initialCookie = "Y" + "=;"
                    + "domain=.weltalin.co.jp" + ";"
                    + "expires=1 Jan 1970 00:00:00 GMT;";
            getCookieSyncManager(context);
            cookieManager.setCookie("https://weltalin.co.jp", initialCookie);

            initialCookie = "T" + "=;"
                    + "domain=.weltalin.co.jp" + ";"
                    + "expires=1 Jan 1970 00:00:00 GMT;";
            getCookieSyncManager(context);
            cookieManager.setCookie("https://weltalin.co.jp", initialCookie);

            initialCookie = "SSL" + "=;"
                    + "domain=.weltalin.co.jp" + ";"
                    + "expires=1 Jan 1970 00:00:00 GMT;";
            getCookieSyncManager(context);
            cookieManager.setCookie("https://weltalin.co.jp", initialCookie);

            initialCookie = "YLF" + "=;"
                    + "domain=.weltalin.co.jp" + ";"
                    + "expires=1 Jan 1970 00:00:00 GMT;";
            getCookieSyncManager(context);
            cookieManager.setCookie("https://weltalin.co.jp", initialCookie);

            initialCookie = "_n" + "=;"
                    + "domain=.weltalin.co.jp" + ";"
                    + "expires=1 Jan 1970 00:00:00 GMT;";
            getCookieSyncManager(context);
            cookieManager.setCookie("https://weltalin.co.jp", initialCookie);
        }

        // 同期
        syncCookie(context);
    }

    /**
     * CookieManagerの同期処理を行う
     * @param context コンテキスト
     */
    public static void syncCookie(final Context context) {
        // Below Lollipop, a null manager (null context and none created yet) means nothing is
        // synced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            @SuppressWarnings("deprecation")
            CookieSyncManager cookieSyncIns = getCookieSyncManager(context);
            if (cookieSyncIns != null) {
                cookieSyncIns.sync();
            }
            return;
        }
        CookieManager.getInstance().flush();
    }

}
