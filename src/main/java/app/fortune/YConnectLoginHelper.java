/*
 * Process-wide wrapper around YJLoginManager; initialize must run before getInstance, which
 * otherwise throws. The constructor sets up the manager with the app id and scheme, openid and
 * profile scope, and a LoginStateListener. It also prebuilds the promotion view: the campaign look
 * inside the date window, otherwise one of two images at random. The login, logout, promotion and
 * zero-tap entry points each clear push topics through PushTopicManager before calling the
 * manager.
 */
package app.fortune;

import android.app.Activity;
import android.content.Context;

import java.util.Random;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sso.CustomizeViewBuilder;

import org.threeten.bp.LocalDate;

public class YConnectLoginHelper {

    /**
     * Replaced on each initialize call, which repeats the manager setup and draws a fresh random
     * image.
     */
    private static YConnectLoginHelper instance;
    private YJLoginManager loginManager;
    private CustomizeViewBuilder viewBuilder;
    private Context context;


    private final static String startDate = "2016/02/16";
    private final static String endDate = "2016/02/28";

    /**
     * Read as seconds, as the names say, 172800 is two days and 1209600 is fourteen days. Both are
     * compared with the duration the manager reports since the promotion dialog was shown.
     */
    private final static int promoShowSeconds = 172800;
    private final static int promoHideSeconds = 1209600;

    private static String tag = YConnectLoginHelper.class.getSimpleName();

    private YConnectLoginHelper(Context context) {
        this.context = context;
        this.loginManager = YJLoginManager.getInstance();
        this.loginManager.init(this.context, this.context.getString(R.string.app_id_v2), this.context.getString(R.string.app_scheme_v2));
        this.loginManager.setScope("openid", "profile");
        this.loginManager.setListener(new LoginStateListener(context));
        // The window is checked once here, so this instance keeps its view even if the date later
        // leaves the window.
        if (isPromotionPeriod()) {
            viewBuilder = new CustomizeViewBuilder.Builder(this.context)
                    .setAppTitle(context.getString(jp.co.weltalin.android.yssens.R.string.app_name))
                    .setAppLogo("file:///android_res/drawable/yconnect_ylogo.png", 272, 68)
                    .setImgBgColor("#fec500")
                    .setBtnBgColor("#fec500")
                    .setImg("file:///android_res/drawable/yconnect_login_promotion_1.png", 300, 130, 1, 1)
                    .setPromoWords(context.getResources().getString(R.string.yconnect_login_promotion_context_2))
                    .build();
        } else {
            // nextInt(2) gives 0 or 1, so each image is equally likely, and 1 selects the second
            // one.
            int x = new Random().nextInt(2);
            String IMG = "file:///android_res/drawable/yconnect_login_fortune_1.png";
            if (x == 1) {
                IMG = "file:///android_res/drawable/yconnect_login_fortune_2.png";
            }
            viewBuilder = new CustomizeViewBuilder.Builder(this.context)
                    .setAppTitle(context.getString(jp.co.weltalin.android.yssens.R.string.app_name))
                    .setAppLogo("file:///android_res/drawable/yconnect_ylogo.png", 272, 68)
                    .setImg(IMG, 300, 130, 1, 1)
                    .setImgBgColor("#7f4488")
                    .setBtnBgColor("#7f4488")
                    .setPromoWords(context.getResources().getString(R.string.yconnect_login_promotion_context_1))
                    .build();
        }

    }

    static {
        // Runs once when the class loads, before any instance is built.
        YConnectLogger.setLogLevel(YConnectLogger.INFO);
    }

    private void clearSession() {
        new PushTopicManager(this.context).clearAllTopics();
    }

    public static void initialize(Context context) {
        // The application context is kept, so the singleton never holds on to an Activity.
        instance = new YConnectLoginHelper(context.getApplicationContext());
    }

    public static YConnectLoginHelper getInstance() {
        if (instance == null) {
            // Fails fast when initialize has not been called yet.
            throw new RuntimeException("YConnectを使用する場合はgetInstanceの前に、initializeをコールしてください。");
        }
        return instance;
    }

    public String getYid() {
        return loginManager.loadYid(this.context);
    }

    public void logout(Activity activity) {
        clearSession();
        loginManager.showLogoutDialog(activity, 301, true);
    }

    public boolean isLoggedIn() {
        return YJLoginManager.isLogin(this.context);
    }

    public void showLoginPromotion(Activity activity) {
        clearSession();
        this.loginManager.setPromoView(viewBuilder);
        this.loginManager.showLoginPromotionView(activity, 200);
    }

    public boolean isPromotionPeriod() {
        LocalDate start = DateUtils.parseDate(this.startDate, "yyyy/MM/dd");
        LocalDate end = DateUtils.parseDate(this.endDate, "yyyy/MM/dd");
        LocalDate today = LocalDate.now();
        // Both ends are excluded: today must be after startDate and before endDate, so the start
        // and end days themselves give false.
        return today.isAfter(start) ? today.isBefore(end) : false;
    }

    public void login(Activity activity) {
        clearSession();
        this.loginManager.requestLogin(activity, 200);
    }

    public boolean isShortPromoElapsed() {
        long duration = this.loginManager.calDurationFromLoginPromotionDialogDisplayTime(this.context);
        // The comparison is strict, so a duration equal to promoShowSeconds still gives false.
        if (duration > promoShowSeconds) {
            return true;
        }
        return false;
    }

    public void zeroTapLogin(Activity activity) {
        clearSession();
        this.loginManager.zeroTapLogin(activity, 200);
    }

    public boolean isLongPromoElapsed() {
        long duration = this.loginManager.calDurationFromLoginPromotionDialogDisplayTime(this.context);
        // The comparison is strict here as well, so a duration exactly at promoHideSeconds gives
        // false.
        if (duration > this.promoHideSeconds) {
            return true;
        }
        return false;
    }


}
