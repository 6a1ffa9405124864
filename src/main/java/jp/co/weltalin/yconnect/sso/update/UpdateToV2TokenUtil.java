/*
 * Decides whether any listed account still holds a version-1 ID token, loading each account's
 * stored token through DataManager.
 */
package jp.co.weltalin.yconnect.sso.update;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.data.DataManager;

/**
 * IDトークンのV2更新の判定
 */
public class UpdateToV2TokenUtil {

    /**
     * ログイン中の全てのYIDのIDトークンがV2(または保存なし)ならtrue. ログイン中のYIDが無い場合もtrue.
     */
    public static boolean isAllIdTokenUpdatedToV2(@NonNull Context context, @Nullable List<String> yids) {
        if (yids == null || yids.isEmpty()) {
            return true;
        }
        DataManager dataManager = DataManager.getInstance();
        for (String yid : yids) {
            IdTokenObject idToken = dataManager.loadIdToken(context, yid);
            // A YID with no stored token counts as updated. The loop stops at the first token
            // whose issuer does not mark version 2.
            if (idToken != null && idToken.getIdTokenVersion() != 2) {
                return false;
            }
        }
        return true;
    }
}
