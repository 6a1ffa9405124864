/*
 * Checked exception carrying an error code and a description. The description is also passed as
 * the exception message, so getMessage and getErrorDescription return the same text.
 */
package jp.co.weltalin.yconnect.core.oidc.idtoken;

/**
 * IDトークンの解析・検証のエラー
 */
public class IdTokenException extends Exception {

    private final String error;
    private final String errorDescription;

    public IdTokenException(String error, String errorDescription) {
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
