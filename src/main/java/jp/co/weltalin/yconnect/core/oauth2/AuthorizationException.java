/*
 * Carries an authorization error as a code and a description. The description is also the
 * exception message, so getMessage and getErrorDescription return the same text.
 */
package jp.co.weltalin.yconnect.core.oauth2;

/**
 * 認可リクエストのエラー
 */
public class AuthorizationException extends Exception {

    private final String error;
    private final String errorDescription;

    public AuthorizationException(String error, String errorDescription) {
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
