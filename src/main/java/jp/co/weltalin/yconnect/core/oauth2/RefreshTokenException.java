/*
 * Carries the OAuth error, description and optional code from a token endpoint failure, and
 * classifies the error by string matching. The description also serves as the exception message,
 * and needsLogin combines the invalid grant, expired ID token and authentication error checks into
 * one.
 */
package jp.co.weltalin.yconnect.core.oauth2;

/**
 * トークンエンドポイントからエラーが返却された場合などの例外
 */
public class RefreshTokenException extends Exception {
    /**
     * These fields start empty, so the getters return "" for any part a constructor does not set,
     * unless null was passed in.
     */
    private String error = "";
    private String errorDescription = "";
    private String errorCode = "";

    public RefreshTokenException() {
        super();
    }

    public RefreshTokenException(String error, String errorDescription) {
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public RefreshTokenException(String error, String errorDescription, String errorCode) {
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
        this.errorCode = errorCode;
    }

    public RefreshTokenException(String error, String errorDescription, String errorCode, Throwable cause) {
        super(errorDescription, cause);
        this.error = error;
        this.errorDescription = errorDescription;
        this.errorCode = errorCode;
    }

    public RefreshTokenException(String error, String errorDescription, Throwable cause) {
        super(errorDescription, cause);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    /**
     * Here the message comes from the cause, and both description and code stay empty.
     */
    public RefreshTokenException(String error, Throwable cause) {
        super(cause);
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public boolean isAccessDenied() {
        return "access_denied".equals(error);
    }

    public boolean isAuthenticationError() {
        return "authentication_error".equals(error);
    }

    public boolean isIdtokenExpired() {
        return "expired_idToken".equals(error);
    }

    /**
     * True when either the error name or the code matches, so an exception built with an unrelated
     * error but code 104 still counts.
     */
    public boolean isInvalidGrant() {
        return ("invalid_grant".equals(error) || "104".equals(errorCode));
    }

    public boolean isInvalidRequest() {
        return "invalid_request".equals(error);
    }

    public boolean isInvalidScope() {
        return "invalid_scope".equals(error);
    }

    public boolean isServerError() {
        return "server_error".equals(error);
    }

    public boolean isTemporarilyUnavailable() {
        return "temporarily_unavailable".equals(error);
    }

    public boolean isUnauthorizedClient() {
        return "unauthorized_client".equals(error);
    }

    public boolean isUnsupportedResponseType() {
        return "unsupported_response_type".equals(error);
    }

    /**
     * All three checks compare exact strings, so a differently cased error such as Invalid_Grant
     * matches none of them.
     */
    public boolean needsLogin() {
        return (isInvalidGrant() || isIdtokenExpired() || isAuthenticationError());
    }

    @Override
    public String toString() {
        // For error invalid_grant, description x and no code, this gives error: invalid_grant
        // error_description: x (RefreshTokenException) error_code: with an empty tail.
        return "error: " + error
                + " error_description: " + errorDescription
                + " (" + RefreshTokenException.class.getSimpleName() + ")"
                + " error_code: " + errorCode;
    }
}
