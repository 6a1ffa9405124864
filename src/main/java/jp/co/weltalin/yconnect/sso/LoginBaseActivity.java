/*
 * Gives login flows a base screen that shows a progress dialog while work runs, logs the start and
 * end of login through YConnectUlt, and closes itself when done. Show and hide requests go as
 * messages (1 and 2) to a ProgressDialogHandler. The handler is created on the first show in
 * onCreate. onResume attaches the activity and flushes pending messages, onPause pauses the
 * handler, and onDestroy detaches it. The LoginListener screen callbacks map onto the dialog:
 * showing the screen hides the dialog, and hiding it shows the dialog again. Subclasses supply
 * getLoginTypeDetail, which both log calls use.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.ult.YConnectUlt;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sdk.R;

public abstract class LoginBaseActivity extends FragmentActivity implements LoginListener {

    private final static String TAG = LoginBaseActivity.class.getSimpleName();

    private ProgressDialogHandler progressDialogHandler;

    /**
     * Read only once, in onCreate, so disableNotifyStartLogin has an effect only if called before
     * that check runs.
     */
    private boolean notifyStartLogin = true;

    protected abstract SSOLoginTypeDetail getLoginTypeDetail();

    protected void disableNotifyStartLogin() {
        notifyStartLogin = false;
    }

    /**
     * ログイン画面の終了
     * @param sendLog true: ログ送信, false: ログ送信しない
     */
    public void finishLoginActivity(boolean sendLog) {
        // Defaults to allowing the completion toast, which still also depends on the manager's
        // notify-login setting.
        finishLoginActivity(sendLog, true);
    }

    /**
     * ログイン画面の終了
     * @param sendLog true: ログ送信, false: ログ送信しない
     * @param sendLoginCompleteToast true: ログイン完了トースト表示, false: ログイン完了トースト表示なし
     */
    public void finishLoginActivity(boolean sendLog, boolean sendLoginCompleteToast) {
        // The hide message is queued before finish so the dialog is not left open. It needs the
        // handler that showProgressDialog created during onCreate.
        dismissProgressDialog();

        if (sendLog) {
            // The finish event records whether a valid ID token exists now, so a failed or
            // cancelled login is logged with false.
            YConnectUlt.notifyFinishedLogin(YJLoginManager.isValidIdToken(getApplicationContext()), getLoginTypeDetail());
        }

        // ログインが完了したことを通知するトーストを表示する
        if (sendLoginCompleteToast && YJLoginManager.getInstance().getNotifyLogin()) {
            Context context = getApplicationContext();
            // The toast shows the alias from the stored ID token. If none loads, only a warning is
            // logged and the screen still closes.
            IdTokenObject idToken = DataManager.getInstance().loadIdToken(context);
            if (idToken == null) {
                YConnectLogger.warn(TAG, "failed to load idToken of the login YID");
            } else {
                String alias = idToken.getAlias();
                YConnectLogger.debug(TAG, "Toast : " + alias + "でログインしました");
                Toast.makeText(getApplicationContext(), alias + "でログインしました", Toast.LENGTH_LONG).show();
            }
        }

        // Cookie sync runs only on API 21 and later; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieUtil.syncCookie(getApplicationContext());
        }

        finish();
    }

    /**
     * ログイン中ダイアログのテキストを返します。
     * 処理によっては不適切なテキストの場合オーバーライドしてください。
     *
     * @return ログイン中ダイアログのテキスト
     */
    @NonNull
    protected String getProgressMessage() {
        return "読み込み中...";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appsso_webview_app_login);
        // Queues the show message before any subclass work and creates the handler that onResume,
        // onPause and dismissProgressDialog dereference.
        showProgressDialog();
        if (notifyStartLogin) {
            YConnectUlt.notifyStartLogin(YJLoginManager.isValidIdToken(this), getLoginTypeDetail());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        progressDialogHandler.setActivity(this);
        // The activity is attached before the flush so that messages queued while paused act on
        // this live instance.
        progressDialogHandler.flushPendingMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        progressDialogHandler.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached so the handler no longer refers to the destroyed activity.
        progressDialogHandler.setActivity(null);
    }

    @Override
    public void onDisplayScreen() {
        dismissProgressDialog();
    }

    @Override
    public void onHideScreen() {
        showProgressDialog();
    }

    protected void showProgressDialog() {
        // Created only once; later calls reuse the same handler and its queue.
        if (progressDialogHandler == null) {
            progressDialogHandler = new ProgressDialogHandler();
            progressDialogHandler.setActivity(this);
        }
        // 1: ダイアログ表示
        progressDialogHandler.sendMessage(progressDialogHandler.obtainMessage(
                1, getProgressMessage()));
    }

    protected void dismissProgressDialog() {
        // 2: ダイアログ非表示
        progressDialogHandler.sendMessage(progressDialogHandler.obtainMessage(
                2));
    }
}
