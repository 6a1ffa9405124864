/*
 * Starts an slogin request and relays its outcome to the listener set through setCallbacks.
 * callSLogin packs the ID token, snonce, login type detail and the manager's redirect scheme,
 * client id and SDK version into a Bundle. It then starts loader 1 with a SloginLoaderCallbacks
 * that reports back to this object. failedSlogin and succeedSlogin forward to the stored listener
 * and then clear it, so each result reaches that listener at most once. setCallbacks must
 * therefore be called before results arrive, or they are dropped. failedSlogin may first delete
 * the shared ID token, using the context saved by callSLogin.
 */
package jp.co.weltalin.yconnect.sso.api.slogin;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.aidl.DeleteSharedIdToken;
import jp.co.weltalin.yconnect.sso.aidl.DeleteSharedIdTokenListener;

/**
 * SloginClientはSlogin処理が完了後にSloginCallbacksのメソッドを発火するクライアントになります。
 *
 */
public class SloginClient implements SloginCallbacks {

    private static final String logTag = SloginClient.class.getSimpleName();

    private Context context;

    private SloginCallbacks callbacks;

    /**
     * SLogin処理を呼び出します。
     *
     * @param activity このアプリを呼び出したActivity
     * @param idToken IDトークン
     * @param snonce nonce
     * @param loginTypeDetail Yahoo!ID画面のときにSuggestログインか通常ログインかどうか
     */
    public void callSLogin(@NonNull FragmentActivity activity, @NonNull String idToken, @NonNull String snonce,
            @NonNull SSOLoginTypeDetail loginTypeDetail) {

        // Saved for DeleteSharedIdToken in failedSlogin, so callSLogin must run before any failure
        // that takes the deletion path.
        context = activity.getApplicationContext();

        final YJLoginManager manager = YJLoginManager.getInstance();

        final Bundle args = new Bundle();
        args.putString("idToken", idToken);
        args.putString("snonce", snonce);
        // Always "suggest", whatever loginTypeDetail holds; the detail is sent separately.
        args.putString("loginType", "suggest");
        args.putString("redirectUri", manager.getCustomUriScheme());
        args.putString("clientId", manager.getClientId());
        args.putString("sdk", YJLoginManager.getVersion());
        args.putSerializable("loginTypeDetail", loginTypeDetail);
        try {
            final IdTokenObject idTokenObject = new IdTokenObject(idToken);
            // If parsing fails, "version" is never put, so getInt in SloginLoaderCallbacks yields
            // 0, and SloginUtil sends 0 to the v2 endpoint.
            args.putInt("version", idTokenObject.getIdTokenVersion());
        } catch (IdTokenException e) {
            // IdTokenの変換に失敗する場合
            failedSlogin(null);
        }

        final SloginLoaderCallbacks callbacks = new SloginLoaderCallbacks(activity, this);
        // initLoader reuses an existing loader with id 1 and ignores the new args, so a second
        // call on the same activity does not start a new request.
        activity.getSupportLoaderManager().initLoader(1, args, callbacks);
    }

    /**
     * Sloginの失敗により呼び出されるイベントです。
     *
     * @param errorCode 内部エラーコード
     */
    @Override
    public void failedSlogin(String errorCode) {
        YConnectLogger.info(logTag, "Slogin failed. errorCode:" + errorCode);

        // For example, "10500" deletes the shared token and "11000" does not; a null code skips
        // deletion, and a non-numeric code makes parseInt throw NumberFormatException.
        if (errorCode != null && Integer.parseInt(errorCode) < 11000) {

            // エラーコードが11000未満の場合のみSharedIdTokenを削除
            final SloginClient client = this;
            new DeleteSharedIdToken(context).perform(new DeleteSharedIdTokenListener() {
                @Override
                public final void onFinishedDeleteSharedIdToken() {
                    // CallbacksがNullになる場合がある
                    if(client.callbacks != null){
                        // The listener always receives null here, not the internal errorCode.
                        client.callbacks.failedSlogin(null);
                        client.removeCallbacks();
                    }
                }
            });

        } else {
            // それ以外の場合はSharedIdTokenを削除しない

            // CallbacksがNullになる場合がある
            if(callbacks != null){
                callbacks.failedSlogin(null);
                removeCallbacks();
            }

        }
    }

    /**
     * Sloginの成功により呼び出されるイベントです。
     */
    @Override
    public void succeedSlogin() {
        // CallbacksがNullになる場合がある
        if(callbacks != null){
            callbacks.succeedSlogin();
        }
        // Cleared even when no listener was set, so a later result is not relayed until
        // setCallbacks is called again.
        this.removeCallbacks();
    }

    /**
     * 明示的なCallbacksの設定を解除します。
     */
    public void removeCallbacks(){
        callbacks = null;
    }

    /**
     * SloginClientのCallbacksを設定します。
     *
     * @param callbacks コールバッククラス
     */
    public void setCallbacks(@NonNull SloginCallbacks callbacks){
        this.callbacks = callbacks;
    }
}
