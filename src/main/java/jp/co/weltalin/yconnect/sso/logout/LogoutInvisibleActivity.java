/*
 * Runs logout behind an invisible activity. It shows a loading dialog, reports the outcome to the
 * YJLoginManager notification when one is set, and then closes itself. With no stored login ID, it
 * deletes login cookies through LogoutWebViewClient; otherwise it calls YJLoginManager.logout with
 * that ID. Every callback path ends in dismissProgressAndFinish, which finds the loading dialog by
 * its "progress" tag, dismisses it and finishes the activity.
 */
package jp.co.weltalin.yconnect.sso.logout;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.SSODialogFragment;

/**
 * 透明のActivity
 * ログアウトの状況を報告する為に、Activity内のFragmentを各コールバック時に利用している。
 */

public class LogoutInvisibleActivity extends FragmentActivity {


    public SSODialogFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appsso_invisible);
        // ActivityのContentsを非表示にする
        getWindow().findViewById(android.R.id.content).setVisibility(View.INVISIBLE);

        // The loading dialog must be shown before logout starts, so that dismissProgressAndFinish
        // can find it under the "progress" tag when a callback arrives.
        LoadingDialogFragment();
        // 暫定的にLoadingFragmentを表示している。Finished時にFragmentをdismiss()する。

        final Context context = getApplicationContext();
        final DataManager dataManager = DataManager.getInstance();
        final String yid = dataManager.loadLoginYID(context);

        // A null ID leaves no account to log out by name, so every login cookie is deleted
        // instead.
        if (yid == null) {
            // IDがないため全削除指定
            LogoutWebViewClient.deleteLoginCookie(
                    context,
                    new LogoutListener() {
                        @Override
                        public void onLogoutSuccess() {
                            YJLoginManager yjLoginManager = YJLoginManager.getInstance();
                            if (yjLoginManager.getNotification() != null) {
                                yjLoginManager.getNotification().finishedLogout();
                            }
                            dismissProgressAndFinish();
                        }

                        // In this branch a failure is still reported as finishedLogout, the same
                        // as success.
                        @Override
                        public void onLogoutFailure() {
                            YJLoginManager yjLoginManager = YJLoginManager.getInstance();
                            if (yjLoginManager.getNotification() != null) {
                                yjLoginManager.getNotification().finishedLogout();
                            }
                            dismissProgressAndFinish();
                        }
                    }
            );
        } else {
            // IDを使用してログアウト
            final YJLoginManager yjLoginManager = YJLoginManager.getInstance();
            yjLoginManager.logout(
                    context,
                    yid,
                    new LogoutListener() {
                        @Override
                        public void onLogoutSuccess() {
                            YJLoginManager yjLoginManager = YJLoginManager.getInstance();
                            if (yjLoginManager.getNotification() != null) {
                                yjLoginManager.getNotification().finishedLogout();
                            }
                            dismissProgressAndFinish();
                        }

                        // Unlike the cookie-only branch, a failure here is reported through
                        // failuredLogout.
                        @Override
                        public void onLogoutFailure() {
                            YJLoginManager yjLoginManager = YJLoginManager.getInstance();
                            if (yjLoginManager.getNotification() != null) {
                                yjLoginManager.getNotification().failuredLogout();
                            }
                            dismissProgressAndFinish();
                        }
                    }
            );
        }
    }


    private void dismissProgressAndFinish(){
        // The dialog is looked up by the same tag that LoadingDialogFragment used; if none is
        // registered, only finish runs.
        fragment = (SSODialogFragment)getSupportFragmentManager().findFragmentByTag("progress");
        if(fragment!=null){
            // dismissAllowingStateLoss lets the dismissal go through even if the activity state
            // was already saved when the logout callback arrives.
            fragment.dismissAllowingStateLoss();
        }
        finish();
    }

    private void LoadingDialogFragment(){
        Bundle args = new Bundle();
        // The loading text is passed to SSODialogFragment under the "Message" argument key.
        args.putString("Message", "読み込み中...");
        fragment = SSODialogFragment.newInstance();
        fragment.setArguments(args);
        fragment.show(this.getSupportFragmentManager(), "progress");
    }

}
