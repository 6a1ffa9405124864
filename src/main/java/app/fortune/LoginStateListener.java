/*
 * Refreshes all push topics through a PushTopicManager after a successful login or logout; a
 * failed logout does nothing.
 */
package app.fortune;

import android.content.Context;

import jp.co.weltalin.yconnect.sso.AppLoginListenerAdapter;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

public class LoginStateListener extends AppLoginListenerAdapter {

    private PushTopicManager loginHelper;

    public LoginStateListener(Context context) {
        // The field is still null inside the constructor, so every listener creates its own
        // manager.
        if (this.loginHelper == null) {
            this.loginHelper = new PushTopicManager(context);
        }
    }


    @Override
    public void onLoginSuccess(SSOLoginTypeDetail ssoLoginTypeDetail) {
        loginHelper.updateAllTopics();
    }

    @Override
    public void onLogoutFailure() {
    }

    @Override
    public void onLogoutSuccess() {
        this.loginHelper.updateAllTopics();
    }
}
