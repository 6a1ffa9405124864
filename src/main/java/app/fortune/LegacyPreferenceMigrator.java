/*
 * Moves data kept in the FORTUNE_PREFERENCE preferences file, first flat string keys and then JSON
 * blobs under short keys, into Gson-serialized model objects, and provides the JSON store that
 * other code reads. saveObject stores each model as JSON under its class's simple name, and
 * getStoredObject reads it back. migrateIfNeeded chooses which pass to run from whether an App is
 * stored and which blob keys exist. Every write is committed at once, and each blob key is removed
 * only after its model has been saved.
 */
package app.fortune;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

import jp.co.weltalin.android.fortune.yfortune.enums.DayOfWeek;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.LocalTheme;
import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.App;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyHistory;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Omikuji;
import jp.co.weltalin.android.fortune.yfortune.model.OmikujiResult;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyHistory;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

/**
 * 旧プリファレンスの移行と、JSONによるオブジェクトの保存.
 */
public class LegacyPreferenceMigrator {
    public static void migrateIfNeeded(Context context) {
        // getStoredObject yields null when no App JSON is stored, which is taken to mean that
        // neither pass has run yet.
        App app = getStoredObject(context, App.class);
        if (app == null) {
            migrateLegacyPreferences(context);
            // The key map is read after the flat-key pass. "w", "y" and "ac" are the triggers, and
            // migrateLegacyKeys then handles every blob key present, including "an", "f", "p" and
            // "ae".
            Map<String, ?> keys = getPreferences(context).getAll();
            if (keys.containsKey("w") || keys.containsKey("y") || keys.containsKey("ac")) {
                migrateLegacyKeys(context);
            }
        } else {
            // With an App already stored, "w" alone does not start the blob pass; only "y" or "ac"
            // do.
            Map<String, ?> keys = getPreferences(context).getAll();
            if (keys.containsKey("y") || keys.containsKey("ac")) {
                migrateLegacyKeys(context);
            }
        }
    }

    /**
     * Builds each model from flat string preferences and saves it. One Config instance is saved
     * again after each group of fields, so each save holds everything set so far, and the final
     * save after the widget loop holds the full state. Alarm scheduling is called only after the
     * Config carrying the matching push fields has been saved.
     */
    private static void migrateLegacyPreferences(Context context) {
        SharedPreferences pref = getPreferences(context);
        App app = new App();
        app.setMigrateVersion("1.0");
        // アプリ起動回数
        app.setLaunchCount(Integer.valueOf(pref.getString("app_start_count","0")));
        // アプリ起動日付
        String date = pref.getString("app_start_date",null);
        // The renewal dialog flag and last launch date are set only when a launch date was
        // recorded, parsed with the yyyyMMdd pattern.
        if(date != null){
            app.setLastLaunchedAt(DateUtils.parseDate(date, "yyyyMMdd"));
            app.setShowRenewalDialog(true);
        }
        saveObject(context, app);

        User user = new User();
        // 生年月日
        String birthday = pref.getString("BIRTHDAY",null);
        if(birthday != null){
                user.setBirthday(DateUtils.parseDate(birthday, "yyyyMMdd"));
        }
        // 性別
        user.setGender(Gender.getEnum(pref.getString("SEX","\u672a\u8a2d\u5b9a")));
        // 相手の星座
        user.setLoversZodiacSign(ZodiacSign.getEnum(pref.getString("ASTRO", "\u672a\u8a2d\u5b9a")));
        saveObject(context, user);

        // Twitter名
        user.setTwitterUserName(pref.getString("TWITTER_SCREEN_NAME",null));

        Config config = new Config();
        // 星座プッシュON/OFF

        boolean active = Boolean.valueOf(pref.getString("PUSH_ON", "false"));
        config.setAstroPushEnabled(active);
        // 星座プッシュ通知時刻
        if (active) {
            // The time must be "H:m" text: "08:00" splits into 8 and 0, and a value with no colon
            // makes split[1] throw ArrayIndexOutOfBoundsException.
            String[] split = pref.getString("PUSH_TIME","08:00").split(":");
            config.setAstroPushTime(LocalTime.of(Integer.valueOf(split[0]), Integer.valueOf(split[1])));
            // 星座プッシュ通知する星座・モチーフ
            config.setAstroPushZodiacSign(ZodiacSign.getEnum(pref.getString("PUSH_ASTRO","")));
        }
        saveObject(context, config);
        // 星座プッシュアラーム設定
        if (active) {
            AlarmScheduler.scheduleAstroPush(context);
        }
        // 心理テストプッシュON/OFF
        active = Boolean.valueOf(pref.getString("PUSH_PSYCHOLOGY", "false"));
        config.setPsychologyPushEnabled(active);
        // 心理テストプッシュ通知時刻
        if (active) {
            String[] split = pref.getString("PUSH_PSYCHOLOGY_TIME","08:00").split(":");
            config.setPsychologyPushTime(LocalTime.of(Integer.valueOf(split[0]), Integer.valueOf(split[1])));
            config.setPsychologyPushDayOfWeek(DayOfWeek.getEnum(pref.getString("PUSH_PSYCHOLOGY_DAYOFWEEK","")));
        }
        saveObject(context, config);
        // 心理テストプッシュアラーム設定
        if (active) {
            AlarmScheduler.schedulePsychologyPush(context);
        }
        // 毎日の心理テスト済み日付
        String[] split = pref.getString("DAILY_PSYCHOLOGY_FINISHED_DATE","").split(",");
        DailyPsychologyHistory dailyPsychologyHistory = new DailyPsychologyHistory();
        // Dates are comma-separated yyyyMMdd pieces. An unset key gives "", which splits into one
        // empty piece, and isEmpty skips that piece and any gap between commas.
        for (int i = 0;i < split.length;i++){
            if (!TextUtils.isEmpty(split[i])){
                dailyPsychologyHistory.addDate(DateUtils.parseDate(split[i], "yyyyMMdd"));
            }
        }
        saveObject(context, dailyPsychologyHistory);
        // 週間心理テスト済み日付
        split = pref.getString("PSYCHOLOGY_FINISHED_DATE","").split(",");
        WeeklyPsychologyHistory weeklyPsychologyHistory = new WeeklyPsychologyHistory();
        for (int i = 0;i < split.length;i++){
            if (!TextUtils.isEmpty(split[i])){
                weeklyPsychologyHistory.addDate(DateUtils.parseDate(split[i], "yyyyMMdd"));
            }
        }
        saveObject(context, weeklyPsychologyHistory);

        //  プッシュトピック
        String astroTopicId = pref.getString("PREF_PUSH_SETTING_KEY",null);
        // astroTopicId is kept in a local because its presence later decides whether recommend
        // push and the derived topic ids are set.
        config.setAstroLocalPushTopicId(astroTopicId);
        saveObject(context, config);

        String topicId = pref.getString("PREF_PUSH_SEX_LOCALPUSH_KEY",null);
        config.setGenderLocalPushTopicId(topicId);
        saveObject(context, config);

        topicId = pref.getString("PREF_KEY_PUSH_BEFORE_LOGIN_ASTRO",null);
        config.setLoginAstroTopicId(topicId);
        saveObject(context, config);

        // With an astro topic id stored, recommend push is enabled and the topic ids are derived:
        // a fixed "all", the user's gender parameter string, the Config's local push on/off
        // string, a birthday topic only when a birthday was migrated, and "login" or "notlogin"
        // from the current login state. Without one, recommend push is turned off and those ids
        // are not set here.
        if(astroTopicId != null){
            config.setRecommendPushEnabled(true);
            config.setAllTopicId("all");
            config.setGenderTopidId(user.getGender().getParamsString());
            config.setLocalPushTopicId(config.getLocalPushOnOffString());
            if(user.getBirthday() != null) {
                config.setBirthdayLocalPushTopicId("astro01-12_" + config.getLocalPushOnOffString());
            }
            config.setLoginPushTopicId(YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "notlogin");
        } else {
            config.setRecommendPushEnabled(false);
        }
        saveObject(context, config);

        // ウィジェット設定フラグ（値は使われない）
        pref.getString("KEY_WIDGET_CONFIG_SETTING","false");
        // ウィジェットID
        int[] ids = WidgetHelper.getAllWidgetIds(context);
        // Types are looked up only for widget ids that WidgetHelper currently reports, under
        // KEY_WIDGET_TYPE_ plus the id; for id 42 the key is KEY_WIDGET_TYPE_42.
        for(int i=0;i<ids.length;i++){
            WidgetType type = WidgetType.getEnum(pref.getString("KEY_WIDGET_TYPE_" + String.valueOf(ids[i]),""));
            config.addWidget(ids[i],type);
        }
        saveObject(context, config);
    }

    /**
     * Handles each blob key in turn: parse the JSON into a JsonObject, copy its one-letter fields
     * onto the model, save the model, then remove the key. Because removal follows the save, a
     * blob whose save was never reached stays for the next run. A blob that throws while being
     * parsed also stops every later blob in this call.
     */
    private static void migrateLegacyKeys(Context context) {
        Gson gson = new Gson();
        SharedPreferences pref = getPreferences(context);
        String json = pref.getString("w", null);
        if (json != null) {
            JsonObject obj = gson.fromJson(json, JsonObject.class);
            // "w" replaces the App outright with a new one, discarding any App saved by the
            // flat-key pass. Absent fields get fixed fallbacks for the migrate version and the
            // last launch version.
            App app = new App();
            if (obj.get("f") != null) {
                app.setMigrateVersion(obj.get("f").getAsString());
            } else {
                app.setMigrateVersion("1.0");
            }
            if (obj.get("a") != null) {
                app.setBirthdayAskAgain(obj.get("a").getAsBoolean());
            }
            if (obj.get("g") != null) {
                app.setShowRenewalDialog(obj.get("g").getAsBoolean());
            }
            if (obj.get("e") != null) {
                app.setLaunchCount(obj.get("e").getAsInt());
            } else {
                // Without "e", the launch count comes from the flat key, whose default here is "1"
                // rather than the "0" used in the flat-key pass.
                app.setLaunchCount(Integer.valueOf(pref.getString("app_start_count","1")));
            }
            if (obj.get("b") != null) {
                app.setLastBirthdayAppealedAt(parseDate(obj.get("b").getAsJsonObject()));
            }
            if (obj.get("d") != null) {
                app.setLastLaunchedAt(parseDate(obj.get("d").getAsJsonObject()));
            }
            if (obj.get("c") != null) {
                app.setLastLaunchAppVersion(obj.get("c").getAsString());
            } else {
                app.setLastLaunchAppVersion("2.0.13");
            }
            saveObject(context, app);
            removeKey(context, "w");
        }
        json = pref.getString("y", null);
        if (json != null) {
            JsonObject obj = gson.fromJson(json, JsonObject.class);
            // From "y" on, blobs merge into the stored model and create one only when none exists.
            // Values from the flat-key pass therefore stay unless the blob carries that field.
            Config config = getStoredObject(context, Config.class);
            if(config == null){
                config = new Config();
            }
            if (obj.get("j") != null) {
                // Enum valueOf needs the exact constant name and throws IllegalArgumentException
                // otherwise; the same holds for every valueOf below.
                config.setLocalTheme(LocalTheme.valueOf(obj.get("j").getAsString()));
            }
            if (obj.get("u") != null) {
                // Map "u" maps id strings to type names. An entry is added only for a widget that
                // WidgetHelper still reports and that has no type yet; for example, key "42" is
                // applied only if 42 is a current id and Config has no type for 42.
                int[] ids = WidgetHelper.getAllWidgetIds(context);
                for (int id : ids) {
                    if (config.getWidgetType(id) == null) {
                        Set<Map.Entry<String, JsonElement>> entrySet = obj.get("u").getAsJsonObject().entrySet();
                        for (Map.Entry<String, JsonElement> aid : entrySet) {
                            // The Integer from valueOf is unboxed against the int id, so this is a
                            // numeric comparison.
                            if (Integer.valueOf(aid.getKey()) == id && aid.getValue() != null) {
                                config.addWidget(Integer.valueOf(aid.getKey()), WidgetType.valueOf(aid.getValue().getAsString()));
                            }
                        }
                    }
                }
            }
            // "c", "n" and "r" are read without null checks, so the blob must carry all three.
            // Sign and time ("e", "d") and day of week and time ("m", "o") are read only when
            // their flag is true.
            config.setAstroPushEnabled(obj.get("c").getAsBoolean());

            if(obj.get("c").getAsBoolean()){
                config.setAstroPushZodiacSign(ZodiacSign.valueOf(obj.get("e").getAsString()));
                config.setAstroPushTime(parseTime(obj.get("d").getAsJsonObject()));
            }

            config.setPsychologyPushEnabled(obj.get("n").getAsBoolean());

            if(obj.get("n").getAsBoolean()){
                config.setPsychologyPushDayOfWeek(DayOfWeek.valueOf(obj.get("m").getAsString()));
                config.setPsychologyPushTime(parseTime(obj.get("o").getAsJsonObject()));
            }

            config.setRecommendPushEnabled(obj.get("r").getAsBoolean());

            // Topic ids and push dialog texts are copied only when present; otherwise existing
            // values are kept.
            if(obj.get("a") != null){
                config.setAllTopicId(obj.get("a").getAsString());
            }
            if(obj.get("h") != null){
                config.setGenderTopidId(obj.get("h").getAsString());
            }
            if(obj.get("i") != null){
                config.setLocalPushTopicId(obj.get("i").getAsString());
            }
            if(obj.get("g") != null){
                config.setGenderLocalPushTopicId(obj.get("g").getAsString());
            }
            if(obj.get("b") != null){
                config.setAstroLocalPushTopicId(obj.get("b").getAsString());
            }
            if(obj.get("f") != null){
                config.setBirthdayLocalPushTopicId(obj.get("f").getAsString());
            }
            if(obj.get("l") != null){
                config.setLoginPushTopicId(obj.get("l").getAsString());
            }
            if(obj.get("k") != null){
                config.setLoginAstroTopicId(obj.get("k").getAsString());
            }
            if(obj.get("p") != null){
                config.setPushDialogLink(obj.get("p").getAsString());
            }
            if(obj.get("q") != null){
                config.setPushDialogMessage(obj.get("q").getAsString());
            }
            saveObject(context, config);
            removeKey(context, "y");
        }
        json = pref.getString("ac", null);
        if (json != null) {
            JsonObject obj = gson.fromJson(json, JsonObject.class);
            User user = getStoredObject(context, User.class);
            if(user == null){
                user = new User();
            }
            // The blob's birthday always overrides. Gender and lovers' sign replace only UNKNOWN
            // values, so values already migrated from flat keys win.
            if (obj.get("a") != null) {
                user.setBirthday(parseDate(obj.get("a").getAsJsonObject()));
            }
            if (obj.get("b") != null && user.getGender() == Gender.UNKNOWN) {
                user.setGender(Gender.valueOf(obj.get("b").getAsString()));
            }
            if (obj.get("c") != null && user.getLoversZodiacSign() == ZodiacSign.UNKNOWN) {
                user.setLoversZodiacSign(ZodiacSign.valueOf(obj.get("c").getAsString()));
            }
            saveObject(context, user);
            removeKey(context, "ac");
        }
        json = pref.getString("an", null);
        if (json != null) {
            JsonObject obj = gson.fromJson(json, JsonObject.class);
            // Dates under "a" are appended to the stored daily history; the weekly history under
            // key "f" is handled the same way.
            JsonArray array = obj.getAsJsonArray("a");
            DailyPsychologyHistory daily = getStoredObject(context, DailyPsychologyHistory.class);
            if(daily == null){
                daily = new DailyPsychologyHistory();
            }
            for (JsonElement e : array) {
                daily.addDate(parseDate(e.getAsJsonObject()));
            }
            saveObject(context, daily);
            removeKey(context, "an");
        }
        json = pref.getString("f", null);
        if (json != null) {
            JsonObject obj = gson.fromJson(json, JsonObject.class);
            JsonArray array = obj.getAsJsonArray("a");
            WeeklyPsychologyHistory weekly = getStoredObject(context, WeeklyPsychologyHistory.class);
            if(weekly == null){
                weekly = new WeeklyPsychologyHistory();
            }
            for (JsonElement e : array) {
                weekly.addDate(parseDate(e.getAsJsonObject()));
            }
            saveObject(context, weekly);
            removeKey(context, "f");
        }
        json = pref.getString("p", null);
        if (json != null) {
            JsonObject obj = gson.fromJson(json, JsonObject.class);
            OmikujiResult omikujiResult = getStoredObject(context, OmikujiResult.class);
            // A result is written only when none is stored and the blob has a pick date "a"; its
            // Omikuji is deserialized from "b" by Gson. The key is removed in every case.
            if(omikujiResult == null){
                if (obj.get("a") != null) {
                    OmikujiResult result = new OmikujiResult(gson.fromJson(obj.get("b"), Omikuji.class));
                    result.setLastPickedAt(parseDate(obj.get("a").getAsJsonObject()));
                    saveObject(context, result);
                }
            }
            removeKey(context, "p");
        }
        json = pref.getString("ae", null);
        if (json != null) {
            JsonObject obj = gson.fromJson(json, JsonObject.class);
            JsonArray array = obj.getAsJsonArray("a");
            Favorite favorite = getStoredObject(context, Favorite.class);
            if(favorite == null){
                favorite = new Favorite();
            }
            // Each element of "a" is deserialized by Gson as a Timeline and added to the stored
            // favorites.
            for (JsonElement e : array) {
                favorite.add(gson.fromJson(e.getAsJsonObject(), Timeline.class));
            }
            saveObject(context, favorite);
            removeKey(context, "ae");
        }
    }

    private static LocalDate parseDate(JsonObject obj) {
        // Reads an object with year, month and day fields, with months counted from 1.
        // LocalDate.of throws DateTimeException for an impossible date such as day 31 of month 4.
        return LocalDate.of(obj.get("year").getAsInt(), obj.get("month").getAsInt(), obj.get("day").getAsInt());
    }

    private static LocalTime parseTime(JsonObject obj) {
        // Times use the same shape with hour, minute and second fields; out-of-range values throw
        // DateTimeException.
        return LocalTime.of(obj.get("hour").getAsInt(), obj.get("minute").getAsInt(), obj.get("second").getAsInt());
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("FORTUNE_PREFERENCE", Context.MODE_PRIVATE);
    }

    public static Favorite getFavorite(Context context) {
        // An empty Favorite is saved when none exists, so later reads of Favorite find a stored
        // value.
        Favorite favorite = getStoredObject(context, Favorite.class);
        if (favorite == null) {
            favorite = new Favorite();
            saveObject(context, favorite);
        }
        return favorite;
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static <T> T getStoredObject(Context context, Class<T> klass) {
        // The key is the class's simple name, and with nothing stored the empty default parses to
        // null in Gson. Each call deserializes a new object, so changes must be written back with
        // saveObject.
        String json = getStoredJson(context, klass.getSimpleName());
        return new Gson().fromJson(json, klass);
    }

    private static String getStoredJson(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void saveObject(Context context, Object object) {
        // The key comes from the runtime class, so a subclass instance is stored under the
        // subclass's name, and getStoredObject finds it only through that class.
        saveValue(context, object.getClass().getSimpleName(), object);
    }

    private static void saveValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getEditor(context);
        putJsonValue(editor, key, value);
        // commit writes synchronously before returning; its success result is not checked.
        editor.commit();
    }

    private static void putJsonValue(SharedPreferences.Editor editor, String key, Object object) {
        editor.putString(key, toJson(object));
    }

    private static void removeKey(Context context, String key) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.remove(key);
        editor.commit();
    }

    private static String toJson(Object src) {
        return new Gson().toJson(src);
    }
}
