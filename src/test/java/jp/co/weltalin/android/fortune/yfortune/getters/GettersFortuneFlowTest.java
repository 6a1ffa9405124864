/*
 * Drives the Getters feature end to end under Robolectric, starting from the Top screen's panel
 * button. It checks entering a birth date, the result pager, the logged-in paging, and the
 * basic-character tab. Expected texts are not hard-coded: serverDays fetches the same days from
 * ContentServer, and each page is compared field by field. Class-wide servers are started once,
 * and cookies are cleared before each test. controller and activity hold the Getters screen that
 * openFromTop built, and the other helpers read that screen. Asynchronous answers are awaited by
 * settle, which alternates idling the main looper with real sleeps.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.enums.GettersCharacter;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.OneTapLoginActivity;
import jp.co.weltalin.yconnect.sso.OneTapLoginViewActivity;
import app.fortune.DateUtils;
import stubserver.ContentServer;
import stubserver.SignInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Getters (五星三心) from the Top menu panel: the birth date asked for, the ±7 day result pages the
 * content stand-in computes for that birth date and today, paging (logged in only) and the
 * basic-character tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GettersFortuneFlowTest {

    /**
     * One fixed birth date shared by the tests, so the pages shown and the pages serverDays
     * fetches are computed from the same input.
     */
    private static final LocalDate BIRTH = LocalDate.of(1990, 5, 10);

    /**
     * Kept so a test can pause and resume the Getters screen after sign-in; set by openFromTop,
     * which every test calls first.
     */
    private ActivityController<GettersActivity> controller;
    private GettersActivity activity;

    /**
     * Runs once per class: starts the local servers and sets the account that SignInServer signs
     * in as, which logInOnStandIn relies on.
     */
    @BeforeClass
    public static void startServers() {
        StubServers.startAll();
        SignInServer.start().signInAs("getters_taro", "taro");
    }

    @Before
    public void signedOut() {
        // Removes the cookies that logInOnStandIn copies in, so every test starts logged out, as
        // the first test's login-module assertion requires.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Test
    public void aBirthDateGivesTheServersPagesForItAndToday() throws Exception {
        openFromTop();
        GettersResultFragment result = enterBirthday(BIRTH);

        JsonArray days = serverDays(BIRTH);
        // 15 pages come from the range of -7 to 7 days: 7 before, today, and 7 after.
        assertEquals(15, result.pager.getAdapter().getCount());
        // Opens on the middle page: today.
        assertEquals(7, result.pager.getCurrentItem());
        assertPageShows(result, 7, days.get(7).getAsJsonObject());

        // Logged out: the login module is up and the next-day button stays on today.
        assertEquals(View.VISIBLE, result.loginModule.getVisibility());
        // While logged out, Next must not move the pager; the looper is idled so any scheduled
        // page change would have run before the check.
        result.nextInvalidator.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(7, result.pager.getCurrentItem());
    }

    @Test
    public void afterLoggingInTheNextDayButtonShowsTomorrow() throws Exception {
        openFromTop();
        GettersResultFragment result = enterBirthday(BIRTH);

        // Tapping the login module starts the SDK's sign-in activity for result, which
        // logInOnStandIn picks up.
        result.loginModule.performClick();
        logInOnStandIn();
        // Pausing and resuming lets the screen see the new login state on resume; the looper is
        // then idled so the resulting UI work runs.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();

        assertTrue(YJLoginManager.isLogin(activity));
        assertEquals(View.GONE, result.loginModule.getVisibility());
        result.nextInvalidator.performClick();
        ShadowLooper.idleMainLooper();
        // Index 8 is one day after today's index 7.
        assertEquals(8, result.pager.getCurrentItem());
        JsonArray days = serverDays(BIRTH);
        assertPageShows(result, 8, days.get(8).getAsJsonObject());
        // Today and tomorrow must have different catchphrases, otherwise the page-8 check could
        // pass while today's page was still showing.
        assertNotEquals(days.get(7).getAsJsonObject().get("fortune:FortuneCatchphrase").getAsString(),
                text(page(result, 8), R.id.catch_phrase));

        // Another birth date: Next tapped before its results arrive does nothing, then today shows.
        LocalDate other = BIRTH.withYear(1991);
        pick(result.getView(), other);
        result.getView().findViewById(R.id.check_fortune_button).performClick();
        // Only the click debounce's re-enable runs and the new screen is built; the looper is not
        // idled, so the stand-in's answer cannot be delivered before Next is tapped.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Commits the transaction that the button queued, so findFragmentById returns the new
        // result fragment instead of the old one.
        activity.getSupportFragmentManager().executePendingTransactions();
        final GettersResultFragment waiting = (GettersResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // No adapter yet proves that the results for the new date have not arrived, so the Next
        // tap below hits the empty state.
        assertEquals(null, waiting.pager.getAdapter());
        waiting.nextInvalidator.performClick();
        // Up to 100 rounds, about 10 seconds, for the answer to arrive; afterwards the pager must
        // be on today rather than on a page Next moved to.
        settle(() -> waiting.pager.getAdapter() != null, 100);
        assertEquals(7, waiting.pager.getCurrentItem());
        assertPageShows(waiting, 7, serverDays(other).get(7).getAsJsonObject());
    }

    @Test
    public void aSecondBirthDateGivesAnotherCharacter() throws Exception {
        openFromTop();
        GettersResultFragment first = enterBirthday(BIRTH);
        // The personality the server gives for the first date today, compared with the second
        // date's personality below.
        String firstCharacter = serverDays(BIRTH).get(7).getAsJsonObject().get("fortune:BasePersonality").getAsString();
        String firstText = text(page(first, 7), R.id.lucky_text);

        // The result screen's own birthday row; a future date picked after it is refused.
        LocalDate other = BIRTH.plusDays(1).withYear(1991);
        // This time the content fragment is the result screen, and a date ten days ahead is tried
        // after the birthday and must be refused.
        GettersResultFragment second = enterBirthday(other, LocalDate.now().plusDays(10));
        JsonObject today = serverDays(other).get(7).getAsJsonObject();

        // Confirms that the two birth dates really map to different characters, so the
        // differing-text check that follows is meaningful.
        assertNotEquals(firstCharacter, today.get("fortune:BasePersonality").getAsString());
        assertPageShows(second, 7, today);
        assertNotEquals(firstText, text(page(second, 7), R.id.lucky_text));
    }

    @Test
    public void theBasicCharacterTabShowsTheResultsCharacter() throws Exception {
        openFromTop();
        GettersResultFragment result = enterBirthday(BIRTH);
        // The server's character number as text; it is parsed and matched against the enum id
        // below.
        String num = serverDays(BIRTH).get(7).getAsJsonObject().get("fortune:BasePersonalityNum").getAsString();

        result.getView().findViewById(R.id.getters_tab_basic_info_result).performClick();
        // Advances the main looper by 2 seconds so delayed work started by the tab tap has run
        // before the shown fragment is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof GettersBasicCharacterFragment);
        // The fragment's CHARACTER argument holds a GettersCharacter constant name; valueOf throws
        // if it holds anything else.
        String character = shown.getArguments().getString("CHARACTER");
        assertEquals(Integer.parseInt(num), GettersCharacter.valueOf(character).getId());
        // The character's section is found by its tag, built from the same name, and must be
        // visible.
        View item = shown.getView().findViewWithTag("ITEM_" + character);
        assertEquals(View.VISIBLE, item.getVisibility());
    }

    /** The Top screen's panel button starts the Getters screen; with no stored birthday it asks for one. */
    private void openFromTop() throws InterruptedException {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // A condition that is never true makes settle run all five rounds, about half a second, so
        // the Top screen's own startup requests finish.
        settle(() -> false, 5);
        // Only what the panel starts counts (the Top screen starts its own login check first).
        shadowOf(top).clearNextStartedActivities();
        top.findViewById(R.id.ll_getters_button).performClick();
        // The Intent the panel started is replayed into a Robolectric-built GettersActivity,
        // keeping any extras the panel set.
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(GettersActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(GettersActivity.class, intent).setup();
        activity = controller.get();
        // With no stored birthday, the screen must open on the birth-date entry fragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof GettersTopFragment);
    }

    /** Picks the birthday, then each refused (future) date, which leaves the birthday shown; then asks. */
    private GettersResultFragment enterBirthday(LocalDate birthday, LocalDate... refused) throws InterruptedException {
        // Whatever fragment is current supplies the birthday row: the entry fragment on the first
        // call, the result fragment on later calls.
        View top = activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        pick(top, birthday);
        for (LocalDate future : refused) {
            pick(top, future);
            // Each refused date must raise the past-date toast; the check below then proves the
            // shown birthday did not change.
            assertEquals(activity.getString(R.string.birthday_requires_past), ShadowToast.getTextOfLatestToast());
        }
        // The row shows the accepted birthday in the app's year-month-day format.
        assertEquals(DateUtils.formatDate(birthday, "yyyy年M月d日"), text(top, R.id.birthday_text));
        top.findViewById(R.id.check_fortune_button).performClick();
        ShadowLooper.idleMainLooper();
        final GettersResultFragment result = (GettersResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The check fortune button replaces the content with a result fragment whose adapter is
        // set only once results arrive; up to 100 rounds are allowed for this.
        settle(() -> result.pager.getAdapter() != null, 100);
        assertTrue("results arrived", result.pager.getAdapter() != null);
        return result;
    }

    /**
     * Opens the birthday row's date picker, sets the date, and confirms it; the looper is idled so
     * the app's date listener runs before returning.
     */
    private static void pick(View screen, LocalDate date) {
        screen.findViewById(R.id.birthday_text).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0 while LocalDate months start at 1, so month 5 is
        // passed as 4.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A page matches a server day when both its catchphrase and its fortune text equal the day's
     * fields.
     */
    private void assertPageShows(GettersResultFragment result, int position, JsonObject day) {
        View page = page(result, position);
        assertEquals(day.get("fortune:FortuneCatchphrase").getAsString(), text(page, R.id.catch_phrase));
        assertEquals(day.get("fortune:FortuneText").getAsString(), text(page, R.id.lucky_text));
    }

    private static View page(GettersResultFragment result, int position) {
        ViewPager pager = result.pager;
        // instantiateItem on the adapter returns the Fragment for that position; only its view is
        // used for text lookups.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** What the content stand-in computes for the birth date and today, ±7 days. */
    private static JsonArray serverDays(LocalDate birth) throws Exception {
        // Asks ContentServer for the same query the app makes: today's date, the birth date, and
        // the range of -7 to 7. Entry index 0 is seven days ago, index 7 is today, and index 8 is
        // tomorrow.
        URL url = new URL("http://127.0.0.1:" + ContentServer.start().port() + "/v1/getters?date="
                + DateUtils.formatDate(LocalDate.now(), "yyyyMMdd") + "&birth=" + DateUtils.formatDate(birth, "yyyyMMdd") + "&range=-7,7");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("entry");
        }
    }

    /** The SDK's sign-in screens, played as in LoginFlowTest: the stand-in's page, its cookies, the redirect. */
    private void logInOnStandIn() throws Exception {
        // The SDK opens its view activity first, and that activity starts the login activity; each
        // one is built from the Intent its predecessor started.
        Intent viewIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OneTapLoginViewActivity.class.getName(), viewIntent.getComponent().getClassName());
        Activity view = Robolectric.buildActivity(OneTapLoginViewActivity.class, viewIntent).setup().get();
        Intent loginIntent = shadowOf(view).getNextStartedActivityForResult().intent;
        final OneTapLoginActivity login = Robolectric.buildActivity(OneTapLoginActivity.class, loginIntent).setup().get();
        final int webViewId = jp.co.weltalin.yconnect.sdk.R.id.appsso_webview_authorization;
        // Waits up to 15 seconds for the login activity's WebView to exist and to have been asked
        // to load the sign-in page.
        settle(() -> {
            WebView w = login.findViewById(webViewId);
            return w != null && shadowOf(w).getLastLoadedUrl() != null;
        }, 150);
        WebView webView = login.findViewById(webViewId);
        // The WebView does not fetch the page under Robolectric, so the page is requested
        // directly, without following redirects, to read its 302.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        // Copies every Set-Cookie from the response into CookieManager, where the SDK's login
        // check can see it.
        for (Map.Entry<String, List<String>> header : c.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    CookieManager.getInstance().setCookie("https://weltalin.co.jp", cookie);
                }
            }
        }
        // Hands the redirect target to the WebView's client as though the WebView had followed it,
        // which lets the SDK finish the sign-in.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, c.getHeaderField("Location"));
        settle(login::isFinishing, 150);
        assertTrue("signed in", login.isFinishing());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper while the Rx io threads and the stand-ins answer, at most rounds × 100 ms. */
    private static void settle(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }
}
