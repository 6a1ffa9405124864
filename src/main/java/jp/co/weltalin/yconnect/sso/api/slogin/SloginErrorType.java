/*
 * Maps the code parameter of an slogin error redirect to an error name and a description. Only
 * "1", "2" and "3" have their own entries. Null or any other code maps to server_error in both
 * methods, so getDescription then returns the error name instead of a sentence.
 */
package jp.co.weltalin.yconnect.sso.api.slogin;

/**
 * sloginのエラーコード(リダイレクトのcodeパラメータ)とエラー内容の対応
 */
public class SloginErrorType {

    private static final String SERVER_ERROR = "server_error";

    public static String getError(String code) {
        if (code == null) {
            return SERVER_ERROR;
        }
        // A string switch compares with equals, so " 1" or "01" fall through to default.
        switch (code) {
            case "1":
                return "invalid_request";
            case "2":
                return "invalid_token";
            case "3":
                return "expired_token";
            default:
                return SERVER_ERROR;
        }
    }

    public static String getDescription(String code) {
        if (code == null) {
            return SERVER_ERROR;
        }
        switch (code) {
            case "1":
                return "Invalid request parameter.";
            case "2":
                return "Shared id token is invalid.";
            case "3":
                return "Shared id token is expired.";
            default:
                return SERVER_ERROR;
        }
    }
}
