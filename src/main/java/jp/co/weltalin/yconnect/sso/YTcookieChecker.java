/*
 * Reads the cookies the platform CookieManager holds for the SDK's fixed site. It reports either
 * that both the T and Y cookies are present with non-blank values, or that at least one of them
 * is. Both public checks first sync cookies on API levels below 21. They then split the cookie
 * header into name/value rows with parseCookies and scan those rows with hasTCookie and
 * hasYCookie.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * Tcookie確認を行うクラス。<br>
 */
public class YTcookieChecker {

    private static final String logTag = YTcookieChecker.class.getSimpleName();

    /**
     * Tcookieが存在するかどうかチェック
     * @param applicationContext
     * @return
     *          cookie情報からT cookieとY キーを取得し、両方の値が存在し空文字ではない場合はtrue。
     *          それ以外はfalse。cookieが存在しない場合も、falseとする。
     */
    public static boolean hasYTcookie(Context applicationContext) {

        // 古いOSではCookieの同期を行う
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(applicationContext);
            CookieSyncManager.getInstance().sync();
        }

        String cookies = CookieManager.getInstance().getCookie("https://weltalin.co.jp");
        YConnectLogger.debug(logTag, "cookies=" + cookies);
        // A null, empty or whitespace-only cookie header returns false without any parsing.
        if (!TextUtils.isEmpty(cookies) && (cookies.trim().length() != 0)) {

            String[][] cookieList = parseCookies(cookies);
            if(!YTcookieChecker.hasTCookie(cookieList) || !YTcookieChecker.hasYCookie(cookieList)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Y cookie もしくはT cookieのどちらかが存在するかどうかチェック
     * @param applicationContext
     * @return true:Y cookieまたはT cookieが存在する。false:T cookie,Y cookieどちらも存在しない。
     */
    public static boolean hasYcookieOrTcookie(Context applicationContext) {

        // 古いOSではCookieの同期を行う
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(applicationContext);
            CookieSyncManager.getInstance().sync();
        }

        String cookies = CookieManager.getInstance().getCookie("https://weltalin.co.jp");
        YConnectLogger.debug(logTag, "cookies=" + cookies);
        if (!TextUtils.isEmpty(cookies) && (cookies.trim().length() != 0)) {

            String[][] cookieList = parseCookies(cookies);
            if(YTcookieChecker.hasTCookie(cookieList) || YTcookieChecker.hasYCookie(cookieList)) {
                return true;
            }
        }
        return false;
    }
    private static boolean hasYCookie(String[][] cookieList) {
        boolean hasYCookie = false;
        // Counts only a row whose trimmed name is exactly "Y" and whose value is not blank, so
        // "Y=" with an empty value does not count.
        for (String[] c : cookieList) {
            // null,空文字チェック
            if(!TextUtils.isEmpty(c[0]) && (c[0].trim().length() != 0)) {
                if(!TextUtils.isEmpty(c[1]) && (c[1].trim().length() != 0)) {
                    if (c[0].trim().equals("Y")) {
                        hasYCookie  = true;
                        break;
                    }
                }
            }
        }
        return hasYCookie;
    }

    private static String[][] parseCookies(String cookies) {
        // Splits on runs of semicolons and spaces, so "T=a; Y=b" gives two rows. A piece with no
        // '=' leaves its row null, and the scanners skip that row through TextUtils.isEmpty. The
        // name is the text before the first '=' and the value is everything after it, so "Y=a=b"
        // gives the value "a=b".
        String[][] cookieArray = new String[cookies.split("[; ]+").length][2];
        int i = 0;
        for(String c : cookies.split("[; ]+")) {
            if(c.contains("=")) {
                cookieArray[i][0] = c.split("=")[0];
                cookieArray[i][1] = c.split("=", 2)[1];
            }
            // The index moves on for every piece, including ones without '=', so each row stays
            // aligned with its piece.
            i++;
        }
        return cookieArray;
    }

    private static boolean hasTCookie(String[][] cookieList) {
        boolean hasTCookie = false;
        // Same rule as hasYCookie, but for the name "T".
        for (String[] c : cookieList) {
            // null,空文字チェック
            if(!TextUtils.isEmpty(c[0]) && (c[0].trim().length() != 0)) {
                if(!TextUtils.isEmpty(c[1]) && (c[1].trim().length() != 0)) {
                    if (c[0].trim().equals("T")) {
                        hasTCookie  = true;
                        break;
                    }
                }
            }
        }

        return hasTCookie;
    }

}
