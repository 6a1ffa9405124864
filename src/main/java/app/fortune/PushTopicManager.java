/*
 * Keeps the device's push topics in line with the stored user profile and settings, and routes an
 * opened notification's JSON payload to a screen. updateAllTopics first reports the user id
 * through refreshPushTopics, then recomputes each kind of topic id. For each kind, updateTopic
 * passes the previous id to subscribeTopic, which deletes it, and applies the recommend setting to
 * the new id; the new id is then saved in Config. PushTopicSubscriber and PushTopicUnsubscriber
 * receive the getTopics result and call back into subscribeMap or recommendMap with the fetched
 * topic map. Every topic change goes through the shared PushManager instance with pushCallback for
 * logging.
 */
package app.fortune;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.article.ArticleActivity;
import jp.co.weltalin.android.fortune.yfortune.astro12.AstroActivity;
import jp.co.weltalin.android.fortune.yfortune.daily.DailyPsychologyActivity;
import jp.co.weltalin.android.fortune.yfortune.enums.TimelineType;
import jp.co.weltalin.android.fortune.yfortune.getters.GettersActivity;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.omikuji.OmikujiActivity;
import jp.co.weltalin.android.fortune.yfortune.search.SearchActivity;
import jp.co.weltalin.android.fortune.yfortune.tarot.TarotActivity;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;
import jp.co.weltalin.android.fortune.yfortune.web.WebViewActivity;
import jp.co.weltalin.android.fortune.yfortune.weekly.WeeklyPsychologyActivity;
import jp.co.weltalin.android.fortune.yfortune.zero.ZeroActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.LocalDate;

public class PushTopicManager {

    /**
     * Package-visible so that DefaultPushCallback logs under the same tag.
     */
    final static String TAG = PushTopicManager.class.getSimpleName();
    private Context context;
    private PushManager pushService;
    /**
     * One callback instance logs the result of every deleteTopics and setTopicState call made
     * here.
     */
    private ErrorCallback pushCallback = new DefaultPushCallback();

    /**
     * The context is used to load and save Config and User. ensureNotificationPermission casts it
     * to Activity; with any other context that cast fails, the failure is only logged, and no Play
     * services error is shown.
     */
    public PushTopicManager(Context context) {
        this.context = context;
        pushService = PushManager.getInstance();
    }

    // Opens the screen named by the first known key of the payload and logs the open.
    public static void handlePushPayload(Context context, String payload) {
        // Malformed JSON, numbers and dates in a payload value are caught; other errors are not
        // handled here.
        try {
            // A null or empty payload opens the top screen and, unlike the keyed cases, logs
            // nothing.
            if (payload == null || payload.length() == 0) {
                openTop(context);
            } else {
                // Keys are tested in a fixed order and only the first one present counts. A
                // payload {"zero":"1","tarot":"1"} opens the tarot screen, because tarot is tested
                // before zero. Each screen is opened before logPushOpen starts its log request.
                JSONObject jsonObject = new JSONObject(payload);

                if (jsonObject.has("webview")) {
                    openWebView(context, Uri.parse(jsonObject.getString("webview")));
                    logPushOpen(context, "webview");
                } else if (jsonObject.has("update")) {
                    openAppReview(context);
                    logPushOpen(context, "update");
                } else if (jsonObject.has("dailypsychology")) {
                    openDailyPsychology(context, jsonObject.getString("dailypsychology"));
                    logPushOpen(context, "dailypsychology");
                } else if (jsonObject.has("12astro")) {
                    openAstro(context, jsonObject.getString("12astro"));
                    logPushOpen(context, "12astro");
                } else if (jsonObject.has("omikuji")) {
                    openOmikuji(context);
                    logPushOpen(context, "omikuji");
                } else if (jsonObject.has("tarot")) {
                    openTarot(context);
                    logPushOpen(context, "tarot");
                } else if (jsonObject.has("getters")) {
                    openGetters(context);
                    logPushOpen(context, "getters");
                } else if (jsonObject.has("zero")) {
                    openZero(context);
                    logPushOpen(context, "zero");
                } else if (jsonObject.has("psychology")) {
                    openWeeklyPsychology(context, jsonObject.getString("psychology"));
                    logPushOpen(context, "psychology");
                } else if (jsonObject.has("topic")) {
                    openArticle(context, jsonObject.getString("topic"));
                    logPushOpen(context, "topic");
                } else if (jsonObject.has("search_topic")) {
                    openSearchWord(context, jsonObject.getString("search_topic"));
                    logPushOpen(context, "search_topic");
                } else if (jsonObject.has("search_charge")) {
                    openSearchCharge(context, jsonObject.getString("search_charge"));
                    logPushOpen(context, "search_charge");
                } else {
                    // A payload with none of the known keys falls back to the top screen without
                    // logging.
                    openTop(context);
                }
            }
        } catch (JSONException | NumberFormatException | DateTimeParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters everything from PushManager before checking Play services. If the services are
     * missing, it shows the error using the context as an Activity; any failure in that step is
     * only logged.
     */
    public void ensureNotificationPermission() {
        pushService.unregisterAll(null);
        try {
            if (!DeviceUtils.isGooglePlayServicesAvailable(context)) {
                DeviceUtils.showPlayServicesError((Activity) context);
            }
        } catch (Exception e) {
            NoOpLogger.log(TAG, e.toString());
        }
    }

    /**
     * Each call starts a new NotificationLogTask, so the log request runs on a background thread
     * and its outcome is not reported back to the caller.
     */
    private static void logPushOpen(Context context, String type) {
        new NotificationLogTask(context).execute(type);
    }

    /**
     * Every screen opener sets two flags. NEW_TASK is required by Android when an activity is
     * started from a non-Activity context. CLEAR_TASK empties that task first, so the opened
     * screen becomes its root.
     */
    private static void openTop(Context context) {
        Intent intent = new Intent(context, TopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * dateText must be an all-digit yyyyMMdd string, or parseInt throws NumberFormatException,
     * which handlePushPayload catches. A value greater than today's yyyyMMdd integer is replaced
     * by today. After that, any value below the lower bound is replaced by the bound's text. The
     * clamped date reaches the activity as a long epoch-day count in OPEN_PARAM.
     */
    private static void openDailyPsychology(Context context, String dateText) {
        // Keep the date between 20150801 and today.
        if (DateUtils.getTodayInt() < Integer.parseInt(dateText)) {
            dateText = String.valueOf(DateUtils.getTodayInt());
        }
        if (Integer.parseInt(dateText) < 20150801) {
            dateText = "20150801";
        }

        LocalDate date = DateUtils.parseDate(dateText, "yyyyMMdd");
        Intent intent = new Intent(context, DailyPsychologyActivity.class);
        intent.putExtra("OPEN_PARAM", date.toEpochDay());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike the date screens, the astrology number is passed on as the raw payload string, with
     * no parsing or range check.
     */
    private static void openAstro(Context context, String astrologyNo) {
        Intent intent = new Intent(context, AstroActivity.class);
        intent.putExtra("OPEN_MODE", TimelineType.ASTRO12_RESULT.toString());
        intent.putExtra("OPEN_PARAM", astrologyNo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void openOmikuji(Context context) {
        Intent intent = new Intent(context, OmikujiActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void openTarot(Context context) {
        Intent intent = new Intent(context, TarotActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void openGetters(Context context) {
        Intent intent = new Intent(context, GettersActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void openZero(Context context) {
        Intent intent = new Intent(context, ZeroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike openDailyPsychology, there is no clamping: the payload text goes straight to
     * DateUtils.parseDate, and its epoch day goes to OPEN_PARAM.
     */
    private static void openWeeklyPsychology(Context context, String dateText) {
        LocalDate date = DateUtils.parseDate(dateText, "yyyyMMdd");
        Intent intent = new Intent(context, WeeklyPsychologyActivity.class);
        intent.putExtra("OPEN_PARAM", date.toEpochDay());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Both search openers start SearchActivity with the word in OPEN_WORD; only OPEN_TAB differs,
     * 0 here and 1 in openSearchCharge.
     */
    private static void openSearchWord(Context context, String searchWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("OPEN_WORD", searchWord);
        intent.putExtra("OPEN_TAB", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void openSearchCharge(Context context, String searchWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("OPEN_WORD", searchWord);
        intent.putExtra("OPEN_TAB", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void openArticle(Context context, String id) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("OPEN_PARAM", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The payload value is parsed to a Uri and turned back into a string for the URL extra.
     */
    private static void openWebView(Context context, Uri uri) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", uri.toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the review URL from resources with a plain VIEW intent, so the system chooses the app
     * that handles it.
     */
    private static void openAppReview(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_review_url)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Each update method reloads Config from storage and saves it before returning, so each one
     * starts from the ids saved by the one before and none overwrites another's. refreshPushTopics
     * runs first, so the id report and unregisterAll are issued before any topic is changed.
     */
    public void updateAllTopics() {
        refreshPushTopics();
        updateAllTopic();
        updateGenderTopic();
        updateLocalPushTopic();
        updateGenderLocalTopic();
        updateAstroLocalTopic();
        updateBirthdayLocalTopic();
        updateLoginPushTopic();
        updateLoginAstroTopic();
    }

    /**
     * Fetches the current topics. PushTopicSubscriber passes the result to subscribeMap, which
     * deletes each topic.
     */
    private void subscribeAllPending() {
        pushService.getTopics(new PushTopicSubscriber(this));
    }

    /**
     * Sends the login id when the user is logged in, otherwise the literal nologin. It then
     * deregisters the yid entry and runs ensureNotificationPermission, which also unregisters
     * everything.
     */
    public void refreshPushTopics() {
        String yid = YConnectLoginHelper.getInstance().isLoggedIn() ? YConnectLoginHelper.getInstance().getYid() : "nologin";
        pushService.send(yid);
        pushService.deregister("yid");
        ensureNotificationPermission();
    }

    /**
     * Only the map keys are used as topic names. A fetch error or an empty map does nothing.
     */
    void subscribeMap(Map<String, String> topicMap, SubscriptionException e) {
        if (e != null || topicMap.isEmpty()) {
            return;
        }
        for (String topic : topicMap.keySet()) {
            subscribeTopic(topic);
        }
    }

    /**
     * Wraps one topic in a one-element set for deleteTopics, and skips an empty name. updateTopic
     * calls it for the old id, so a changed topic is removed before its replacement is set.
     */
    private void subscribeTopic(String topic) {
        if (topic.length() > 0) {
            HashSet<String> set = new HashSet<>();
            set.add(topic);
            pushService.deleteTopics(set, pushCallback);
        }
    }

    /**
     * Fetches the current topics; through PushTopicUnsubscriber and recommendMap, the recommend
     * setting is applied again to each one.
     */
    public void subscribeRecommended() {
        pushService.getTopics(new PushTopicUnsubscriber(this));
    }

    /**
     * Reads Config anew on every call, so a setting saved just before takes effect. When the
     * setting is enabled the topic state is set to true, otherwise to false.
     */
    public void updateRecommendTopic(String topic) {
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        if (config.isRecommendPushEnabled()) {
            enableTopic(topic);
        } else {
            disableTopic(topic);
        }
    }

    void recommendMap(Map<String, String> topicMap, SubscriptionException e) {
        if (e != null || topicMap.isEmpty()) {
            return;
        }
        for (String topic : topicMap.keySet()) {
            updateRecommendTopic(topic);
        }
    }

    /**
     * Uses the same one-element set and empty-name skip as disableTopic; only the state flag
     * passed to setTopicState differs.
     */
    private void enableTopic(String topic) {
        if (topic.length() > 0) {
            HashSet<String> set = new HashSet<>();
            set.add(topic);
            pushService.setTopicState(set, true, pushCallback);
        }
    }

    public void unsubscribeAll() {
        pushService.getTopics(new MapCallbackForwarder(this));
    }

    /**
     * Turns each fetched topic off through disableTopic rather than deleting it. A fetch error or
     * an empty map is ignored.
     */
    void unsubscribeMap(Map<String, String> topicMap, SubscriptionException e) {
        if (e != null || topicMap.isEmpty()) {
            return;
        }
        for (String topic : topicMap.keySet()) {
            disableTopic(topic);
        }
    }

    private void disableTopic(String topic) {
        if (topic.length() > 0) {
            HashSet<String> set = new HashSet<>();
            set.add(topic);
            pushService.setTopicState(set, false, pushCallback);
        }
    }

    /**
     * Requests deletion of every topic the push service reports, then clears all eight stored
     * topic ids. The next updateAllTopics therefore finds no old ids and only sets new ones.
     */
    public void clearAllTopics() {
        subscribeAllPending();

        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        config.setAllTopicId(null);
        config.setGenderTopidId(null);
        config.setLocalPushTopicId(null);
        config.setGenderLocalPushTopicId(null);
        config.setAstroLocalPushTopicId(null);
        config.setBirthdayLocalPushTopicId(null);
        config.setLoginPushTopicId(null);
        config.setLoginAstroTopicId(null);
        LegacyPreferenceMigrator.saveObject(context, config);
    }

    // Drops the previous topic and applies the recommend setting to the new one.
    private void updateTopic(String oldTopicId, String newTopicId) {
        // When the old and new ids are equal, as with an unchanged gender, the topic is deleted
        // and then set again.
        if (oldTopicId != null) {
            subscribeTopic(oldTopicId);
        }

        if (newTopicId != null) {
            updateRecommendTopic(newTopicId);
        }
    }

    /**
     * The new id is the gender's params string alone, with no suffix, so it stays the same while
     * the stored gender does.
     */
    private void updateGenderTopic() {
        User user = LegacyPreferenceMigrator.getStoredObject(context, User.class);
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        String oldTopicId = config.getGenderTopidId();
        String newTopicId = user.getGender().getParamsString();

        updateTopic(oldTopicId, newTopicId);
        config.setGenderTopidId(newTopicId);
        LegacyPreferenceMigrator.saveObject(context, config);
    }

    private void updateAstroLocalTopic() {
        User user = LegacyPreferenceMigrator.getStoredObject(context, User.class);
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        String oldTopicId = config.getAstroLocalPushTopicId();
        // Zodiac id 3 gives astro03_ followed by the local push on/off string; %02d pads ids below
        // 10 to two digits.
        String newTopicId = "astro" + String.format(Locale.JAPAN, "%02d", user.getSelfZodiacSign().getId()) + "_" + config.getLocalPushOnOffString();
        updateTopic(oldTopicId, newTopicId);
        config.setAstroLocalPushTopicId(newTopicId);
        LegacyPreferenceMigrator.saveObject(context, config);
    }

    private void updateGenderLocalTopic() {
        User user = LegacyPreferenceMigrator.getStoredObject(context, User.class);
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        String oldTopicId = config.getGenderLocalPushTopicId();
        // The gender's params string, an underscore, then the local push on/off string.
        String newTopicId = user.getGender().getParamsString() + "_" + config.getLocalPushOnOffString();
        updateTopic(oldTopicId, newTopicId);
        config.setGenderLocalPushTopicId(newTopicId);
        LegacyPreferenceMigrator.saveObject(context, config);
    }

    public void updateBirthdayLocalTopic() {
        User user = LegacyPreferenceMigrator.getStoredObject(context, User.class);
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        String oldTopicId = config.getBirthdayLocalPushTopicId();
        // Without a birthday the new id stays null, so updateTopic only removes the old topic and
        // null is stored. With a birthday the id is fixed and does not depend on the sign.
        String newTopicId = null;
        if (user.getBirthday() != null) {
            newTopicId = "astro01-12_" + config.getLocalPushOnOffString();
        }
        updateTopic(oldTopicId, newTopicId);
        config.setBirthdayLocalPushTopicId(newTopicId);
        LegacyPreferenceMigrator.saveObject(context, config);
    }

    private void updateLocalPushTopic() {
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        String oldTopicId = config.getLocalPushTopicId();
        // A new random suffix is drawn on each call, so a repeated call can move the device to
        // another bucket, for example the on/off string followed by _07.
        String newTopicId = config.getLocalPushOnOffString() + "_" + randomTopicSuffix();
        updateTopic(oldTopicId, newTopicId);
        config.setLocalPushTopicId(newTopicId);
        LegacyPreferenceMigrator.saveObject(context, config);
    }

    private void updateLoginPushTopic() {
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        String oldTopicId = config.getLoginPushTopicId();
        // Login state picks the prefix and a fresh random suffix follows, giving ids such as
        // login_42 or notlogin_07.
        String newTopicId = YConnectLoginHelper.getInstance().isLoggedIn() ? "login_" : "notlogin_";
        newTopicId += randomTopicSuffix();
        updateTopic(oldTopicId, newTopicId);
        config.setLoginPushTopicId(newTopicId);
        LegacyPreferenceMigrator.saveObject(context, config);
    }

    private void updateLoginAstroTopic() {
        User user = LegacyPreferenceMigrator.getStoredObject(context, User.class);
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        String oldTopicId = config.getLoginAstroTopicId();
        // No random part here: a logged-out user with zodiac id 11 gets notlogin_astro11.
        String newTopicId = YConnectLoginHelper.getInstance().isLoggedIn() ? "login_" : "notlogin_";
        newTopicId += "astro" + String.format(Locale.JAPAN, "%02d", user.getSelfZodiacSign().getId());
        updateTopic(oldTopicId, newTopicId);
        config.setLoginAstroTopicId(newTopicId);
        LegacyPreferenceMigrator.saveObject(context, config);
    }

    private void updateAllTopic() {
        Config config = LegacyPreferenceMigrator.getStoredObject(context, Config.class);
        String oldTopicId = config.getAllTopicId();
        // Gives ids such as all_05, with a new bucket drawn on each call.
        String newTopicId = "all_" + randomTopicSuffix();
        updateTopic(oldTopicId, newTopicId);
        config.setAllTopicId(newTopicId);
        LegacyPreferenceMigrator.saveObject(context, config);
    }

    // Two-digit bucket number from 01 to 99.
    private String randomTopicSuffix() {
        // nextInt(99) yields 0 to 98, and the +1 shifts that so 00 never occurs; 7 formats as 07.
        Random random = new Random();
        return String.format(Locale.JAPAN, "%02d", random.nextInt(99) + 1);
    }

    /**
     * Sends one GET to the notification log URL for a push type and ignores the response.
     * Malformed URL and I/O failures are only printed, and the result is always null.
     */
    static class NotificationLogTask extends AsyncTask<String, Void, String> {
        private Context context;

        NotificationLogTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // params[0] is the push type from logPushOpen; it fills the format argument of the
                // URL resource.
                URL url = new URL(context.getString(R.string.notification_log_url, params[0]));
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Limits only the connection setup to 30 seconds.
                urlConnection.setConnectTimeout(30000);
                urlConnection.connect();
                // The GET is sent only when the response is read.
                urlConnection.getResponseCode();
                urlConnection.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
