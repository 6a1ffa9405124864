package jp.co.weltalin.yconnect.sso;

/**
 * キャリア系認証方式の有効無効を定義します。
 *
 **/
public enum CarrierLogin {
    /**
     * キャリア認証方式をオフにします。
     */
    OFF("0"),
    /**
     * キャリア認証方式をオンにします。
     */
    ON("1");

    private final String param;

    /**
     * キャリア系認証のパラメーターを受け取ります。
     *
     * @param param キャリア系認証のパラメータ
     */
    CarrierLogin(String param) {
        // The string value sent as the carrier-login parameter, either "0" or "1".
        this.param = param;
    }

    /**
     * キャリア系認証のパラメータを取得します。
     * @return パラメータ文字列（"0"または"1"）
     */
    public final String getParam() {
        return this.param;
    }
}
