package jp.co.weltalin.yconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.fortune.YConnectLoginHelper;
import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.astro12.AstroActivity;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sso.OneTapLoginActivity;
import jp.co.weltalin.yconnect.sso.OneTapLoginViewActivity;
import jp.co.weltalin.yconnect.sso.logout.LogoutInvisibleActivity;
import jp.co.weltalin.yconnect.sso.logout.ShowLogoutDialogActivity;
import stubserver.SignInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login and logout through the SDK's own screens (YJLoginManager.requestLogin → OneTapLoginViewActivity →
 * OneTapLoginActivity → the sign-in page in the SDK's WebView) against stubserver.SignInServer.
 * Robolectric's WebView loads nothing, so the test plays the browser: it GETs the URL the WebView was
 * given from the stand-in, keeps the cookies it sets and hands the redirect to the SDK's WebViewClient.
 * Login and logout start from TopActivity's side menu (SettingsPresenter → YConnectLoginHelper); the
 * error and refresh paths drive the SDK from a plain host Activity the way YConnectLoginHelper.login does.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * The sign-in server signs in as this yid and alias; the side menu shows the yid and the login
     * toast the alias.
     */
    private static final String YID = "fortune_taro";
    private static final String ALIAS = "taro";

    private Context context;
    private YJLoginManager manager;
    private Activity host;

    @BeforeClass
    public static void startServer() {
        StubServers.startAll();
        // Configured once for the class, so every test's sign-in yields the same user.
        SignInServer.start().signInAs(YID, ALIAS);
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Cookies from an earlier test's sign-in would otherwise carry into this one.
        CookieManager.getInstance().removeAllCookies(null);
        // made afresh for each test's application (NewProcessPerTest) and set up by AppApplication
        manager = YJLoginManager.getInstance();
        // the stored settings the app's start (TopActivity) makes, which the login listener's push update reads
        app.fortune.LegacyPreferenceMigrator.migrateIfNeeded(context);
        // A bare Activity is enough for requestLogin in the error and refresh tests.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void sideMenuLogsInShowingTheUserAndLogsOutShowingNotSet() throws Exception {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        TextView account = top.findViewById(R.id.menu_account);
        assertFalse(YConnectLoginHelper.getInstance().isLoggedIn());

        // log in from the side menu's account item
        account.performClick();
        // Other starts before the login screen, such as zero-tap login on first launch, are
        // skipped.
        Intent viewIntent = nextStarted(top, OneTapLoginViewActivity.class);
        OneTapLoginActivity login = openSignInPage(start(OneTapLoginViewActivity.class, viewIntent));
        WebView webView = (WebView) login.findViewById(jp.co.weltalin.yconnect.sdk.R.id.appsso_webview_authorization);
        // The WebView only recorded the URL; the test fetches it and gets the redirect back.
        String location = signInOnStandIn(shadowOf(webView).getLastLoadedUrl());
        // Handing the redirect to the SDK's WebViewClient is what completes the sign-in on its
        // side.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, location);
        waitUntil(login::isFinishing);
        // Robolectric delivers no activity result by itself, so the OK is fed back for TopActivity
        // to update the menu.
        shadowOf(top).receiveResult(viewIntent, Activity.RESULT_OK, null);

        assertTrue(YConnectLoginHelper.getInstance().isLoggedIn());
        assertEquals(YID, account.getText().toString());
        assertEquals(ALIAS + "でログインしました", ShadowToast.getTextOfLatestToast());
        // the access token is kept encrypted, not as it came from the token endpoint
        String stored = context.getSharedPreferences("YConnectSecretAccount_" + YID, Context.MODE_PRIVATE)
                .getString("access_token", null);
        assertNotNull(stored);
        // The stored value differs from the token the manager hands back.
        assertNotEquals(manager.loadAccessToken(context), stored);

        // log out from the same item: confirm dialog → LogoutInvisibleActivity
        account.performClick();
        Intent dialogIntent = nextStarted(top, ShowLogoutDialogActivity.class);
        ShowLogoutDialogActivity dialogActivity = start(ShowLogoutDialogActivity.class, dialogIntent);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts LogoutInvisibleActivity for a result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent logoutIntent = shadowOf(dialogActivity).getNextStartedActivityForResult().intent;
        assertEquals(LogoutInvisibleActivity.class.getName(), logoutIntent.getComponent().getClassName());
        LogoutInvisibleActivity logout = start(LogoutInvisibleActivity.class, logoutIntent);
        // the sign-in server's logout page expires the login cookies
        expireLoginCookies();
        // Three seconds of main-looper time let the logout screen's delayed work run.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        waitUntil(logout::isFinishing);
        // Fed back by hand as after login, so the menu shows "not set" again.
        shadowOf(top).receiveResult(dialogIntent, Activity.RESULT_OK, null);

        assertFalse(YConnectLoginHelper.getInstance().isLoggedIn());
        assertEquals(top.getString(R.string.config_not_set_label), account.getText().toString());
        // Logout clears both the yid and the access token.
        assertNull(manager.loadYid(context));
        assertNull(manager.loadAccessToken(context));
    }

    @Test
    public void astroResultsLoginPanelLogsInAndGoesAway() throws Exception {
        // the 12-sign result as a push or the Top panel opens it
        Intent open = new Intent(context, AstroActivity.class).putExtra("OPEN_MODE", "ASTRO12_RESULT").putExtra("OPEN_PARAM", "5");
        ActivityController<AstroActivity> astro = Robolectric.buildActivity(AstroActivity.class, open).setup();
        // The pager and its adapter appear only after the content loads.
        waitUntil(() -> astro.get().findViewById(R.id.pager) != null
                && ((ViewPager) astro.get().findViewById(R.id.pager)).getAdapter() != null);
        // logged out, the last day's page shows the login panel
        ViewPager pager = astro.get().findViewById(R.id.pager);
        // The last day's page is count - 1.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        View panel = astro.get().findViewById(R.id.login_module);
        assertEquals(View.VISIBLE, panel.getVisibility());

        panel.performClick();
        Intent viewIntent = nextStarted(astro.get(), OneTapLoginViewActivity.class);
        OneTapLoginActivity login = openSignInPage(start(OneTapLoginViewActivity.class, viewIntent));
        WebView webView = (WebView) login.findViewById(jp.co.weltalin.yconnect.sdk.R.id.appsso_webview_authorization);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, signInOnStandIn(shadowOf(webView).getLastLoadedUrl()));
        waitUntil(login::isFinishing);
        // back on the result screen
        astro.pause().resume();
        ShadowLooper.idleMainLooper();

        assertTrue(YConnectLoginHelper.getInstance().isLoggedIn());
        assertEquals(View.GONE, astro.get().findViewById(R.id.login_module).getVisibility());
    }

    @Test
    public void refusedTokenExchangeLeavesUserLoggedOut() throws Exception {
        OneTapLoginActivity login = openSignInPage();
        WebView webView = (WebView) login.findViewById(jp.co.weltalin.yconnect.sdk.R.id.appsso_webview_authorization);
        String location = signInOnStandIn(shadowOf(webView).getLastLoadedUrl());
        // the code is spent before the SDK exchanges it, so the token endpoint refuses the grant
        String code = android.net.Uri.parse(location).getQueryParameter("code");
        // 200 shows this exchange spent the code, so the SDK's own exchange with it is refused.
        assertEquals(200, postToken("grant_type=authorization_code&code=" + enc(code)
                + "&redirect_uri=" + enc(manager.getCustomUriScheme()) + "&client_id=" + enc(manager.getClientId())));
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, location);
        waitUntil(login::isFinishing);

        // A refused exchange leaves no login, no stored yid or token and shows no toast.
        assertFalse(YJLoginManager.isLogin(context));
        assertNull(manager.loadYid(context));
        assertNull(manager.loadAccessToken(context));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshTokenRenewsAccessTokenAndBadRefreshIsRefused() throws Exception {
        OneTapLoginActivity login = openSignInPage();
        WebView webView = (WebView) login.findViewById(jp.co.weltalin.yconnect.sdk.R.id.appsso_webview_authorization);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, signInOnStandIn(shadowOf(webView).getLastLoadedUrl()));
        waitUntil(login::isFinishing);
        String first = manager.loadAccessToken(context);
        assertNotNull(first);

        // This first refresh uses the refresh token kept at login.
        manager.refreshToken(context);
        BearerToken renewed = DataManager.getInstance().loadAccessToken(context);
        assertNotEquals(first, renewed.getAccessToken());
        // Expiration is in seconds, so it is compared with now in seconds.
        assertTrue(renewed.getExpiration() > System.currentTimeMillis() / 1000);

        // refreshToken keeps no refresh token with the renewed access token, so the stand-in refuses
        // the next refresh grant; it comes back as the exception that asks for a new login
        try {
            manager.refreshToken(context);
            fail("a refused refresh grant was accepted");
        } catch (RefreshTokenException e) {
            assertTrue(e.isInvalidGrant());
            assertTrue(e.needsLogin());
        }
        // The refused refresh leaves the renewed access token in place.
        assertEquals(renewed.getAccessToken(), manager.loadAccessToken(context));
    }

    /** requestLogin as the app does, then the SDK's screens up to the sign-in page in its WebView. */
    private OneTapLoginActivity openSignInPage() throws Exception {
        manager.requestLogin(host, 200);
        Intent viewIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(OneTapLoginViewActivity.class.getName(), viewIntent.getComponent().getClassName());
        return openSignInPage(start(OneTapLoginViewActivity.class, viewIntent));
    }

    private OneTapLoginActivity openSignInPage(OneTapLoginViewActivity view) throws Exception {
        // The view screen starts OneTapLoginActivity for a result rather than showing the page
        // itself.
        Intent loginIntent = shadowOf(view).getNextStartedActivityForResult().intent;
        OneTapLoginActivity login = start(OneTapLoginActivity.class, loginIntent);
        // The SDK loads on its own threads, so the WebView gets its URL some time after the screen
        // is set up.
        waitUntil(() -> {
            WebView w = (WebView) login.findViewById(jp.co.weltalin.yconnect.sdk.R.id.appsso_webview_authorization);
            return w != null && shadowOf(w).getLastLoadedUrl() != null;
        });
        return login;
    }

    /** The next activity the screen started for a result with the given class (the first launch also starts zero-tap login). */
    private static Intent nextStarted(Activity from, Class<? extends Activity> cls) {
        // Looks at no more than ten starts; each call consumes one, and an empty queue fails at
        // once.
        for (int i = 0; i < 10; i++) {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            assertNotNull(cls.getSimpleName() + " not started", next);
            if (cls.getName().equals(next.intent.getComponent().getClassName())) {
                return next.intent;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /** The browser's part: loads the sign-in page, keeps the cookies it sets, returns the redirect. */
    private static String signInOnStandIn(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed so the 302 and its Location reach the test; the 302 is the
        // sign-in succeeding.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        for (Map.Entry<String, List<String>> header : c.getHeaderFields().entrySet()) {
            // The status line's header key is null, which equalsIgnoreCase treats as no match.
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    // Copied into the CookieManager so the SDK's later pages, including logout,
                    // see the sign-in cookies.
                    CookieManager.getInstance().setCookie("https://weltalin.co.jp", cookie);
                }
            }
        }
        return c.getHeaderField("Location");
    }

    private static int postToken(String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + SignInServer.start().port() + "/yconnect/v2/token").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        // Error statuses carry their body on the error stream; either body is read fully before
        // returning the status.
        try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
            in.readAllBytes();
        }
        return status;
    }

    private static void expireLoginCookies() {
        for (String name : new String[]{"Y", "T"}) {
            // A past expiry date removes each cookie.
            CookieManager.getInstance().setCookie("https://weltalin.co.jp",
                    name + "=; domain=.weltalin.co.jp; expires=Thu, 01 Jan 1970 00:00:00 GMT");
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // setup runs create, start and resume before the activity is returned.
        return controller.setup().get();
    }

    /** Lets the SDK's loader threads and the main looper run until the condition holds (at most 15 s). */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 150 rounds of 100 ms (15 s); the sleep gives the SDK's threads time, the idle
        // runs what they post.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // One more idle so work posted in the last round runs before the final check.
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
