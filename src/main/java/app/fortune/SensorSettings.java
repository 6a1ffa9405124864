/*
 * Plain settings record passed to PushManager.init, with public mutable fields and defaults: INFO
 * logging, AUTH, FIRST start mode, a batch size of 100, and empty strings for the identifiers.
 * clone gives a shallow copy through Object.clone.
 */
package app.fortune;

/**
 * 設定情報クラス
 */
public class SensorSettings implements Cloneable {

    private static final String TAG = SensorSettings.class.getSimpleName();

    /**
     * ログレベル
     */
    public enum LogLevel {
        /**
         * applyLogLevel in PushManager maps each of these to a Logger constant.
         */
        VERBOSE, DEBUG, INFO, WARNING, ERROR,
    }

    /**
     * 設定項目:デフォルト LogLevel.INFO
     */
    public LogLevel level = LogLevel.INFO;

    /**
     * 設定項目:アクセスキー
     */
    public String accessKey = "";

    /**
     * 設定項目:認証種別 デフォルト AuthType.AUTH
     */
    public AuthType authType = AuthType.AUTH;

    /**
     * 設定項目:ユーザID
     */
    public String userId = "";

    /**
     * Empty by default, like accessKey and userId.
     */
    public String deviceId = "";

    public String senderId = "";

    /**
     * 設定項目:スタートモード 初回 / TNG
     */
    public StartMode mode = StartMode.FIRST;

    /**
     * 設定項目:一度に取得するpushdata数
     */
    public int batchSize = 100;

    /**
     * 認証種別
     */
    public enum AuthType {AUTH, NO_AUTH, OTHER_AUTH}

    /**
     * スタート種別
     */
    public enum StartMode {FIRST, TNG}

    /**
     * Object.clone copies fields shallowly, so the copy shares the same string and enum
     * references. Since the class is Cloneable, the catch branch that logs and returns null is not
     * reached in practice.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Logger.warn(TAG, e.toString());
            return null;
        }
    }
}
