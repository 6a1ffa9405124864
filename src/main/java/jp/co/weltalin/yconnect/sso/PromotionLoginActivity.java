/*
 * Runs the OneTapLoginActivity flow but reports PROMOTION_LOGIN as its login type.
 */
package jp.co.weltalin.yconnect.sso;

/**
 *  プロモーションログインを行う Activity
 *
 */
public class PromotionLoginActivity extends OneTapLoginActivity {

    @Override
    protected SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.PROMOTION_LOGIN;
    }
}
