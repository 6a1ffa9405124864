/*
 * Checked exception for API client failures, carrying a message and, optionally, the cause.
 */
package jp.co.weltalin.yconnect.core.api;

/**
 * APIクライアントのエラー
 */
public class ApiClientException extends Exception {

    public ApiClientException(String message) {
        super(message);
    }

    public ApiClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
