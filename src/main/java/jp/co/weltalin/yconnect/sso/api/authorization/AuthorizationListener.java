package jp.co.weltalin.yconnect.sso.api.authorization;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.EventListener;

/**
 * 認可リクエストリスナー
 */
public interface AuthorizationListener extends EventListener {

    /**
     * 認可結果成功を通知する
     * @param result 認可結果
     */
    void succeedAuthorization(@NonNull AuthorizationResult result);

    /**
     * 認可結果エラーを通知する
     * @param error エラーコード
     */
    void failedAuthorization(@Nullable String error);

}
