package jp.co.weltalin.yconnect.sso;

/**
 * {@link LoginBaseActivity}, {@link LoginClient} のリスナー<br>
 * ログイン画面のステータスにより発生するイベントにより認証画面の表示非表示とエラーハンドリング、
 * ログイン正常終了時複数の処理の共通処理を、これらのリスナーにより通知する。<br>
 */
public interface LoginListener {

    /**
     * 認証画面を非表示にする。
     */
    void onHideScreen();

    /**
     * 認証画面を表示する。
     */
    void onDisplayScreen();

    /**
     * ログインが正常終了したときに呼ばれる
     */
    void onSuccessLogin();

    /**
     * ログインが異常終了したときに呼ばれる
     *
     * @param e 例外
     */
    void onFailureLogin(YJLoginException e);

}
