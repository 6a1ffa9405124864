/*
 * Computes access-token expiry times and handles a user's stored tokens: it deletes them through
 * the data manager singleton and reads the alias or user ID from an ID token string.
 */
package jp.co.weltalin.yconnect.core.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;

import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.data.DataManager;

public class TokenUtil {
    /**
     * Captured once when the TokenUtil is constructed, so every expiry it computes uses that
     * moment, not the time of the call.
     */
    private Date date = new Date();

    /**
     * accesstokenの有効期限日時の算出
     * @param expiresIn 有効期限
     * @return exp 有効期限日時
     */
    public long createAccessTokenExp(long expiresIn) {
        // Milliseconds are divided by 1000 to get seconds, then expiresIn is added and 60 seconds
        // taken off. For example, 1,000,000 ms with expiresIn 3600 gives 1000 + 3600 - 60 = 4540.
        long currentTime = date.getTime();
        long exp = ((currentTime / 1000) + expiresIn - 60);

        return exp;
    }

    /**
     * Deletes data for the user ID the data manager reports as logged in; the two-argument form
     * does the work.
     */
    public static void deleteToken(Context mContext) {
        DataManager manager = DataManager.getInstance();
        deleteToken(mContext, manager.loadLoginYID(mContext));
    }

    public static void deleteToken(Context mContext, String userId) {
        DataManager manager = DataManager.getInstance();
        // Removes the access token, parsed ID token, ID token string and user info for that user,
        // in that order.
        manager.deleteAccessToken(mContext, userId);
        manager.deleteIdToken(mContext, userId);
        manager.deleteIdTokenString(mContext, userId);
        manager.deleteUserInfo(mContext, userId);
    }

    public static String getAliasFromIdToken(String idToken) {
        // Null or empty input and a parse failure both yield null, so callers cannot tell them
        // apart.
        if (!TextUtils.isEmpty(idToken)) {
            try {
                IdTokenObject idtoken = new IdTokenObject(idToken);
                return idtoken.getAlias();
            } catch (IdTokenException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static String getUserIdFromIdToken(String idToken) {
        // Same guard and null result as the alias lookup, but returns the token's user ID instead.
        if (!TextUtils.isEmpty(idToken)) {
            try {
                IdTokenObject idtoken = new IdTokenObject(idToken);
                return idtoken.getYid();
            } catch (IdTokenException e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
