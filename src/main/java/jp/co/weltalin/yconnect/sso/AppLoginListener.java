package jp.co.weltalin.yconnect.sso;

import java.util.EventListener;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.yconnect.core.ult.LinkData;

/**
 * ログインイベントを通知する機能を提供します.<br><br>
 *
 **/
public interface AppLoginListener extends EventListener {
    /**
     * 遷移ログインでログインをキャンセルした場合にコールバックされます.<br>
     */
    void onCancelDeepLinkLogin();

    /**
     * V1IDトークンからV2IDトークンに移行時にコールバックされます.<br>
     */
    void onFinishedUpdateToV2Token();

    /**
     * ログインに失敗した際に呼び出されます.<br>
     * 引数にログイン失敗時のパターンを通知します.<br><br>
     *
     * @param type ログイン失敗時のパターン
     */
    void onLoginFailure(SSOLoginTypeDetail type);

    /**
     * ログイン処理に成功した際に呼び出されます.<br>
     * 引数にログイン成功時のパターンを通知します.<br><br>
     *
     * @param type ログイン成功時のパターン
     */
    void onLoginSuccess(SSOLoginTypeDetail type);

    /**
     * ログアウト処理に失敗した際に呼び出されます.<br><br>
     */
    void onLogoutFailure();

    /**
     * ログアウトに成功した際に呼び出されます.<br><br>
     */
    void onLogoutSuccess();

    /**
     * Yidの切り替えを行う場合にコールバックされます.<br><br>
     *
     * @param yid  切り替えを行う対象のYid
     * @param type 切り替えのタイプ
     * @return 継続する場合はtrue, しない場合false
     */
    boolean onSelectYid(String yid, boolean type);

    /**
     * ログインの開始時に呼び出されます.<br><br>
     */
    void onStartLogin();

    /**
     * ULTのクリックに関するデータを通知します。<br><br>
     *
     * @param section  ULTのsection
     * @param rstype   ULTのrstype
     * @param slk      ULTのslk
     */
    void onUltClickParameter(String section, String rstype, String slk);

    /**
     * ULTのイベントに関するデータを通知します。<br><br>
     *
     * @param event ULTのevent
     * @param param ULTのパラメータ
     */
    void onUltEventParameter(String event, Map<String, String> param);

    /**
     * ULTのViewイベントに関するデータを通知します。<br><br>
     *
     * @param pageParam ULTのpageParam
     * @param itemList  ULTのItemList
     */
    void onUltViewParameter(Map<String, String> pageParam, List<LinkData> itemList);
}
