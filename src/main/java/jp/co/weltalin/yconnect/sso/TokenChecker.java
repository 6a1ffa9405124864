/*
 * Decides whether the stored access token or ID token has expired by loading each from the
 * DataManager singleton and comparing its exp value with a reference time. The two checks treat a
 * missing token in opposite ways. With no access token the access check reports not expired, while
 * a missing ID token or exp makes the ID check report expired.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Date;

import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;

public class TokenChecker {

    private static final String logTag = TokenChecker.class.getSimpleName();

    /**
     * AccessTokenの有効期限が切れているかを判定する。
     * @param applicationContext
     * @return serialized_accessToken中のexp値が有効時間をこえている場合:true<br>
     *          それ以外の場合:false
     */
    public static boolean isAccessTokenExpired(@NonNull Context applicationContext) {
        BearerToken implicitAccessTokenObject = DataManager
                .getInstance()
                .loadAccessToken(applicationContext);

        if (implicitAccessTokenObject != null) {
            long accessTokenExpiredTime = implicitAccessTokenObject.getExpiration();
            // Converts the current time to whole seconds for the comparison. A token counts as
            // expired only when exp is strictly earlier, so exp 1000 with now 1000 is still valid
            // and with now 1001 is expired.
            long currentTime = new Date().getTime()/1000;
            YConnectLogger.debug(logTag, "accessTokenExp : " + accessTokenExpiredTime);
            YConnectLogger.debug(logTag, "currentTime : " + currentTime);
            boolean isExpired = (accessTokenExpiredTime - currentTime < 0) ? true : false;
            if (!isExpired) {
                YConnectLogger.info(logTag, "AccessToken is not expired.");
                return false;
            } else {
                YConnectLogger.info(logTag, "AccessToken is expired.");
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * IdTokenの有効期限が切れているかを判定する。
     * @param applicationContext
     * @param tokenResponseTime TokenResponseを取得した時刻
     * @return id_token中のexp値が有効時間をこえている場合:true<br>
     *          それ以外の場合:false
     */
    public static boolean isIdTokenExpired(@NonNull Context applicationContext,
                                           long tokenResponseTime) {
        IdTokenObject idToken = DataManager
                .getInstance()
                .loadIdToken(applicationContext);

        // Stays null when no ID token is stored, which falls through to the expired result at the
        // end.
        Long idTokenExpiredTime = null;
        if (idToken != null) {
            idTokenExpiredTime = idToken.getExp();
        }
        if (idTokenExpiredTime != null) {
            YConnectLogger.debug(logTag, "idToken_expiredTime : " + idTokenExpiredTime);
            YConnectLogger.debug(logTag, "responseTime : " + tokenResponseTime);
            // Compares against the caller's tokenResponseTime rather than the clock, so that value
            // must use the same unit as exp. For example, exp 500 with a response time of 499 is
            // valid, and with 501 it is expired.
            boolean isExpired = (idTokenExpiredTime - tokenResponseTime < 0) ? true : false;
            if (!isExpired) {
                YConnectLogger.info(logTag, "IdToken is not expired.");
                return false;
            } else {
                YConnectLogger.info(logTag, "IdToken is expired.");
                return true;
            }
        }
        return true;
    }

}
