package jp.co.weltalin.yconnect.sso.util;

import android.content.Context;

import jp.co.weltalin.yconnect.sso.AppLoginDataStorage;

/**
 * Manage the data related to this application login.
 */
public class AppLoginDataUtil {

    /**
     * Remove the login promotion information.
     */
    public static void clearNumOfLaunchAppLogoutState(Context context) {
        // Each call opens its own storage on the given context, so nothing is cached between
        // calls.
        AppLoginDataStorage storage = new AppLoginDataStorage(context);
        // All three values are removed together, so the logout-time promotion state starts from
        // scratch.
        storage.deleteLastLogoutTime();
        storage.deleteLoginPromotionDialogDisplayTime();
        storage.deleteNumOfLaunchAppLogoutState();
    }
}
