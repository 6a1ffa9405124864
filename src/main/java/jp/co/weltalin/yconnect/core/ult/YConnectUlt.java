/*
 * Builds ULT tracking parameter maps and reports login start and login finish to the client's
 * notification callback. createUltParameter returns a fresh map with service, SDK version,
 * encoding, pagetype and a login or logout status, and its four-argument form adds id_act and
 * id_done. notifyStartLogin and notifyFinishedLogin read the notification from the login manager
 * singleton, map the login type to an id_act value, send a ULT event when a mapping exists, and
 * call the matching lifecycle callback. Both return at once when no notification is registered.
 */
package jp.co.weltalin.yconnect.core.ult;

import android.support.annotation.NonNull;

import java.util.HashMap;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.SSONotification;

/**
 * ULTコードの送信のやり取りを行うためのヘルパークラス
 */
public class YConnectUlt {

    // Defaultのエンコード
    public static final String DEFAULT_ENCODE = "utf-8";

    // ULT Event名
    public static final String EVENT_NAME = "yconnect";

    //　SDK Log値
    public static final String SERVICE = "yconnect_sdk";

    // ULTパラメータ：id_actの値を定義
    public static final String ACT_ZEROTAP = "login_zerotap";

    public static final String ACT_ONETAP = "login_onetap";

    public static final String ACT_PROMO = "login_promo";

    public static final String ACT_DEEPLINK = "login_deeplink";

    //　ULTパラメータ：id_stat id_doneの値を定義
    public static final String DONE_NEW = "new";

    public static final String DONE_SUCCESS = "success";

    public static final String DONE_FAILED = "faild";

    //　ULT Event名：各イベントごとのBeacon名
    public static final String EVENT_LOGIN_ACTION = "login_action";

    /**
     * notifyFinishedLogin sends with this event name; notifyStartLogin uses EVENT_LOGIN_ACTION.
     */
    public static final String EVENT_LOGIN_DONE = "login_done";

    //　ULT Pagetype：メニュー表示
    public static final String PAGETYPE_LOGIN_MODAL = "menu";

    //　ULT Pagetypes：ログイン選択画面Loading前
    public static final String PAGETYPE_LOGIN_SELECT = "select";

    //　ULT Pagetypes：ログイン情報確認画面
    public static final String PAGETYPE_LOGIN_ACTION = "confirmation";

    // ULT Pagetypes：ログイン完了画面
    public static final String PAGETYPE_LOGIN_DONE = "completion";

    // ULT Pagetypes：プロモーション画面
    public static final String PAGETYPE_LOGIN_PROMOTION = "promotion";

    //  ULT Pagetype：ログアウトダイアログ
    public static final String PAGETYPE_LOGOUT_DIALOG = "confirmation";

    // ULT ステータス：ログイン
    public static final String STATUS_LOGIN = "login";

    // ULT ステータス：ログアウト
    public static final String STATUS_LOGOUT = "logout";

    /**
     * ULT用共通パラメータリストを作成する
     *
     * @param pageType SSOLoginTypeに一致するPageType
     * @param isLogin ログイン状態
     * @return HashMap
     */
    public static HashMap<String, String> createUltParameter(String pageType, boolean isLogin) {

        // Double-brace initialisation creates an anonymous HashMap subclass that holds the three
        // fixed keys. Each call builds a new map, so callers can add keys without touching other
        // maps.
        HashMap<String, String> ultParameter = new HashMap<String, String>() {{
            //サービス変数
            put("service", YConnectUlt.SERVICE);

            //ver変数
            put("sdk_ver", "6.0.5");

            //encodeタイプ
            put("enc", YConnectUlt.DEFAULT_ENCODE);
        }};

        ultParameter.put("pagetype", pageType);

        // For example, isLogin=false gives status=logout. The notify methods pass their success
        // flag here, so a failed login is reported with status logout.
        if (!isLogin) {
            ultParameter.put("status", STATUS_LOGOUT);
        } else {
            ultParameter.put("status", STATUS_LOGIN);
        }

        return ultParameter;
    }

    /**
     * ULT用共通パラメータリストを作成する
     *
     * @param pageType SSOLoginTypeに一致するPageType
     * @param isLogin ログイン状態
     * @param idAct ID-ACT
     * @param idDone ID-DONE
     * @return HashMap
     */
    public static HashMap<String, String> createUltParameter(String pageType,
                                                             boolean isLogin,
                                                             String idAct,
                                                             String idDone) {
        // The base map's five entries are kept and the two puts add id_act and id_done, giving
        // seven. A null idAct or idDone is stored as a null value.
        HashMap<String, String> param = createUltParameter(pageType, isLogin);
        param.put("id_act", idAct);
        param.put("id_done", idDone);
        return param;
    }

    /**
     * ログイン完了をクライアントに通知する
     *
     * @param success ログイン成功フラグ。失敗時はfalseを設定する。
     * @param type SSOLoginTypeDetail
     */
    public static void notifyFinishedLogin(boolean success, @NonNull SSOLoginTypeDetail type) {
        SSONotification notification = YJLoginManager.getInstance().getNotification();
        if (notification == null) {
            return;
        }

        String idAct = null;
        // A null type would throw on the switch, hence @NonNull. Types that are not listed leave
        // idAct null, so no ULT event is sent, but the finished or failed callback still runs.
        switch (type) {
            case PROMOTION_LOGIN:
                idAct = ACT_PROMO;
                break;
            case DEEP_LINK_LOGIN:
                idAct = ACT_DEEPLINK;
                break;
            case ZERO_TAP_LOGIN:
            case CHROME_ZERO_TAP_LOGIN:
                idAct = ACT_ZEROTAP;
                break;
            case REQUEST_LOGIN:
            case LOGIN_ANOTHER_ACCOUNT:
                idAct = ACT_ONETAP;
                break;
        }

        // On success the event carries status login and id_done DONE_SUCCESS; on failure it
        // carries status logout and id_done DONE_FAILED.
        if (idAct != null) {
            HashMap<String, String> param = YConnectUlt.createUltParameter(
                    PAGETYPE_LOGIN_DONE,
                    success,
                    idAct,
                    success ? DONE_SUCCESS : DONE_FAILED);
            notification.onUltEventParameter(YConnectUlt.EVENT_LOGIN_DONE, param);
        }

        // Only one of the two callbacks runs, and it runs after the ULT event.
        if (!success) {
            notification.failuredLogin(type);
            return;
        }
        notification.finishedLogin(type);
    }

    /**
     * ログイン開始をクライアントに通知する
     *
     * @param success ログイン状態
     * @param type SSOLoginTypeDetail
     */
    public static void notifyStartLogin(boolean success, @NonNull SSOLoginTypeDetail type) {
        SSONotification notification = YJLoginManager.getInstance().getNotification();
        if (notification == null) {
            return;
        }

        String idAct = null;
        // CHROME_ZERO_TAP_LOGIN has no case here, unlike in the finish mapping, so it gets
        // onStartLogin but no ULT event.
        switch (type) {
            case PROMOTION_LOGIN:
                idAct = ACT_PROMO;
                break;
            case DEEP_LINK_LOGIN:
                idAct = ACT_DEEPLINK;
                break;
            case ZERO_TAP_LOGIN:
                idAct = ACT_ZEROTAP;
                break;
            case REQUEST_LOGIN:
            case LOGIN_ANOTHER_ACCOUNT:
                idAct = ACT_ONETAP;
                break;
        }

        // Runs before the ULT event, whether or not idAct was found.
        notification.onStartLogin();

        if (idAct != null) {
            // Start events always use id_done DONE_NEW, while status still follows the success
            // flag.
            HashMap<String, String> param = YConnectUlt.createUltParameter(
                    PAGETYPE_LOGIN_ACTION,
                    success,
                    idAct,
                    DONE_NEW);
            notification.onUltEventParameter(EVENT_LOGIN_ACTION, param);
        }
    }
}
