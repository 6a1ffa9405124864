package jp.co.weltalin.yconnect.sso;

/**
 * ログイン処理全般で発生したエラーを表すクラス<br>
 * 発生したエラー状態に応じたエラーコードを{@link #getErrorCode()}で返却する。<br>
 * <br>
 *
 */
public class YJLoginException extends Exception {

    /**
     * Both fields default to an empty string but keep whatever the constructor receives, including
     * null.
     */
    private String errorCode = "";
    private String errorMessage = "";

    /**
     * エラーコードとエラーメッセージを指定して生成する
     * @param errorCode エラーコード
     * @param errorMessage エラーメッセージ
     */
    public YJLoginException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * ログイン処理全般で生じたエラーのカスタムExceptionクラス
     * @param errorCode エラーコード
     * @param errorMessage エラーメッセージ
     * @param cause エラーの原因を保持するCauseオブジェクト
     */
    public YJLoginException(String errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * エラーコードを取得する。
     * @return エラーコード
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * エラーメッセージを取得する
     * @return エラーメッセージ
     */
    public String getErrorMessage() {
        return errorMessage;
    }

}
