/*
 * Shows the logout confirmation dialog and maps each button to a YJLoginManager action. When a
 * notification is set, it reports view and click parameters to it. onCreate reports the dialog
 * view, then either creates the dialog or reattaches itself as listener of the restored one.
 * Logout and another-account pass request codes 200 and 201 to the manager. The activity finishes
 * on cancel, or when any activity result comes back.
 */
package jp.co.weltalin.yconnect.sso.logout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.ult.LinkData;
import jp.co.weltalin.yconnect.core.ult.YConnectUlt;

/**
 * ログアウト確認ダイアログを表示するActivity
 */

public class ShowLogoutDialogActivity extends FragmentActivity implements LogoutDialogListener {

    private final int loginRequestCode = 200;

    private final int anotherAccountRequestCode = 201;

    public YJLoginManager yjLoginManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yjLoginManager = YJLoginManager.getInstance();
        if (yjLoginManager.getNotification() != null) {
            // The link names and numbers registered here must match those sent on click: logout 0,
            // another 1, close 2.
            HashMap<String, String> viewParameters = YConnectUlt.createUltParameter("confirmation", YJLoginManager.isValidIdToken(this));
            List<LinkData> links = new ArrayList<LinkData>();
            LinkData linkData = new LinkData("dialog");
            linkData.add("logout", "0");
            linkData.add("another", "1");
            linkData.add("close", "2");
            links.add(linkData);
            yjLoginManager.getNotification().onUltViewParameter(viewParameters, links);
        }
        // Only a fresh start creates the dialog. On recreation the fragment manager restores it,
        // and creating another would show two.
        if (savedInstanceState == null) {
            genLogoutDialog();
        } else {
            // The dialog restored with the activity keeps its flag but not its listener.
            LogoutDialogFragment restored = (LogoutDialogFragment) getSupportFragmentManager().findFragmentByTag("dialog");
            if (restored != null) {
                restored.setListener(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code or result code ends the activity, so it closes once the started flow
        // returns.
        finish();
    }

    @Override
    public void clickedLogout() {
        if (yjLoginManager.getNotification() != null) {
            yjLoginManager.getNotification().onUltClickParameter("dialog", "logout", "0");
        }
        yjLoginManager.logout(this, loginRequestCode);
    }

    @Override
    public void clickedCancel() {
        if (yjLoginManager.getNotification() != null) {
            yjLoginManager.getNotification().onUltClickParameter("dialog", "close", "2");
        }
        finish();
    }

    @Override
    public void clickedLoginAnotherAccount() {
        if (yjLoginManager.getNotification() != null) {
            yjLoginManager.getNotification().onUltClickParameter("dialog", "another", "1");
        }
        yjLoginManager.loginAnotherAccount(this, anotherAccountRequestCode);
    }

    public void genLogoutDialog(){
        // When the extra is missing it defaults to true, so the another-account button appears
        // unless the caller passes false.
        boolean loginAnotherAccountEnabled = getIntent().getBooleanExtra("enableLoginAnotherAccount",true);
        LogoutDialogFragment fragment = LogoutDialogFragment.newInstance();
        fragment.setListener(this);
        // Back presses and outside touches cannot close the dialog, so it can only be left through
        // its buttons.
        fragment.setCancelable(false);
        fragment.enableLoginAnotherAccount(loginAnotherAccountEnabled);
        // onCreate looks up the restored fragment by this "dialog" tag.
        fragment.show(getSupportFragmentManager(), "dialog");
    }

}
