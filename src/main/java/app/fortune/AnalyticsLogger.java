/*
 * Records retention and dwell analytics. For each type/subtype pair it keeps daily, weekly and
 * monthly retention codes of the form "date:bits" in private SharedPreferences, updates them from
 * a session or current time, and sends only the bit part with each event through the YSmartSensor
 * instance. Dwell tracking runs in three steps: onSessionStart advances the stored codes and hands
 * them to the shared SessionCache; onSessionEnd stops the session; logDwell then recomputes,
 * saves, sends, flushes and resets it. Count events, widget events included, compute, save and
 * send their codes in one background task. Each async method starts its own single-thread executor
 * and reports any exception instead of throwing it.
 */
package app.fortune;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

class AnalyticsLogger {
    private String appSpaceId;
    private YSmartSensor eventSender;
    /**
     * Shared by all instances and filled once by the static initializer, so session state outlives
     * any single AnalyticsLogger object.
     */
    private static SessionCache sessionStore;
    private Context context;
    private SharedPreferences preferences;
    private final String prefsName = "yssens_preferences";
    /**
     * Seconds since the epoch, since it is multiplied by 1000 before formatting. 0 means unknown;
     * on first use the install time from SensorUtil is loaded and then kept for this instance.
     */
    private long lastActiveTime = 0;

    static {
        sessionStore = SessionCache.getInstance();
    }


    /**
     * Fields are filled only when YSmartSensor has been started. Otherwise they stay null, and
     * preference reads and writes then report an exception and fall back to empty values. A
     * missing app space id only logs an error; setup still continues.
     */
    AnalyticsLogger() {
        if (YSmartSensor.getInstance().isStarted()) {

            if (!SensorUtil.isNonEmpty(SensorEngine.getInstance().getAppSpaceIdValue())) {
                Log.e("YSmartSensor", "CONFIG_KEY_APP_SPACEIDオプションが指定されていないため、Analytics関連のログは送信できません。");
            }
            eventSender = YSmartSensor.getInstance();
            appSpaceId = SensorEngine.getInstance().getAppSpaceIdValue();
            context = SensorEngine.getInstance().context;
            if (context != null) {
                // Without a context, preferences stays null and no retention code can be loaded or
                // saved.
                preferences = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
            }

        } else {
            Log.e("YSmartSensor", "スマートセンサーがstart()されていないため、Analytics関連のログは送信できません。");
        }
    }


    /**
     * Joins the type, or "app" when it is empty, with a non-empty subtype using "_". For example,
     * type "widget" and subtype "top" give "widget_top"; an empty subtype adds nothing.
     */
    static String buildPrefix(String type, String subType) {

        StringBuilder stringBuilder = new StringBuilder();
        if (!SensorUtil.isNonEmpty(type)) {
            stringBuilder.append("app");
        } else {
            stringBuilder.append(type);
        }
        if (SensorUtil.isNonEmpty(subType)) {
            stringBuilder.append("_").append(subType);
        }
        return stringBuilder.toString();

    }

    /**
     * Same as buildPrefix, plus "_" and the retention type when SensorUtil.isNonEmptyLong accepts
     * it. The result is the preferences key for one pair's code, so 'd', 'w' and 'm' keep three
     * separate entries per pair.
     */
    static String buildKey(String type, String subType, char dwellType) {

        StringBuilder stringBuilder = new StringBuilder();
        if (!SensorUtil.isNonEmpty(type)) {
            stringBuilder.append("app");
        } else {
            stringBuilder.append(type);
        }
        if (SensorUtil.isNonEmpty(subType)) {
            stringBuilder.append("_").append(subType);
        }
        if (SensorUtil.isNonEmptyLong(dwellType)) {
            stringBuilder.append("_").append(dwellType);
        }
        return stringBuilder.toString();

    }


    /**
     * Returns the stored string, or "" when the key is absent. A null preferences instance is
     * reported through SensorUtil.reportException and also yields "", so callers treat "no
     * history" and "no storage" alike.
     */
    String getStoredValue(String key) {

        String value = "";
        try {
            if (preferences != null) {
                value = preferences.getString(key, "");
            } else {
                throw new Exception("preference instance is null.");
            }
        } catch (Exception e) {
            SensorUtil.reportException("YSSensAnalyticsImple.getDataFromPreferences", e);
        }

        return value;
    }

    void setLastActiveTime(Long time) {
        lastActiveTime = time;
    }

    /**
     * Sends the dwell event for a finished session, reading appTime as seconds since the epoch.
     * Only retention values already in the session map are recomputed. Each is treated as a full
     * "date:bits" code: its bits replace it in the map, and the full code is saved under buildKey.
     */
    void logDwell(String stype, String dtype, Long appTime) {
        HashMap<String, String> params = sessionStore
                .getSessionMap(stype, dtype);
        String dretVal = "";
        String wretVal = "";
        String mretVal = "";

        String Dvalue = params.get("__dret");
        // The daily code uses the calendar day of appTime, the weekly code the Monday of that
        // week, and the monthly code the year and month. Repeated calls within one period
        // therefore leave the bits unchanged and only rewrite the date.
        if (SensorUtil.isNonEmpty(Dvalue)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String date = sdf.format(new Date(appTime * 1000));
            dretVal = buildRetentionCode(date, Dvalue, 'd');
        }

        String Wvalue = params.get("__wret");
        if (SensorUtil.isNonEmpty(Wvalue)) {
            String date = formatWeekStart(appTime * 1000);
            wretVal = buildRetentionCode(date, Wvalue, 'w');
        }

        String MVal = params.get("__mret");
        if (SensorUtil.isNonEmpty(MVal)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.getDefault());
            String date = sdf.format(new Date(appTime * 1000));
            mretVal = buildRetentionCode(date, MVal, 'm');
        }

        // An empty result means buildRetentionCode rejected its input; the map then keeps its
        // earlier value and nothing is saved.
        if (SensorUtil.isNonEmpty(dretVal)) {
            params.put("__dret", extractValue(dretVal));
            savePreference(buildKey(stype, dtype, 'd'), dretVal);
        }

        if (SensorUtil.isNonEmpty(wretVal)) {
            params.put("__wret", extractValue(wretVal));
            savePreference(buildKey(stype, dtype, 'w'), wretVal);
        }

        if (SensorUtil.isNonEmpty(mretVal)) {
            params.put("__mret", extractValue(mretVal));
            savePreference(buildKey(stype, dtype, 'm'), mretVal);
        }

        if (getLastActiveTime() == 0L) {
            setLastActiveTime(SensorUtil.getInstallTime(context));
        }
        Long lastActiveTime = getLastActiveTime();

        // __fdt is added only when a non-zero time is known, formatted as yyyyMMdd.
        if (lastActiveTime != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String fdate = sdf.format(new Date(lastActiveTime * 1000));
            params.put("__fdt", fdate);
        }

        JsonParams logParams = new JsonParams();
        for (Map.Entry<String, String> o : params.entrySet()) {
            logParams.put(o.getKey(), o.getValue());
        }

        // The "makedb" preference is forwarded as __mkdb only when it holds exactly "1".
        if (getStoredValue("makedb").equals("1")) {
            logParams.put("__mkdb", "1");
        }

        // The event is sent and flushed before the session is reset, so this pair's cached values
        // are cleared only after they were copied into logParams.
        eventSender.logEventNow("yssensanalytics_dwell", logParams);
        eventSender.flush();
        sessionStore.resetSession(stype, dtype);
    }


    /**
     * Sends one widget count event per id. Each starts its own background task, so the order in
     * which they are sent is not fixed.
     */
    void logWidgetEvents(String pagekey, int[] appWidgetId) {
        for (int aAppWidgetId : appWidgetId) {
            logWidgetEvent(pagekey, aAppWidgetId);
        }
    }

    /**
     * Takes milliseconds and returns the Monday that starts the containing week, as yyyyMMdd.
     * Because Monday is the first day of the week, a Sunday maps back six days to the preceding
     * Monday, not forward.
     */
    String formatWeekStart(Long date) {
        Calendar cl = Calendar.getInstance();
        cl.setFirstDayOfWeek(Calendar.MONDAY);
        cl.setTimeInMillis(date);
        cl.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyyMMdd", Locale.getDefault());
        return sdf.format(cl.getTime().getTime());

    }

    /**
     * Runs on a new single-thread executor. A non-zero time from resumeSession means a session
     * started: for each of the three periods, the stored code is advanced to that time and handed
     * to the session cache. It is not saved here; logDwell saves it later. A zero time leaves
     * everything untouched.
     */
    void onSessionStart(final String stype, final String dtype) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            public void run() {
                try {
                    if (!SensorUtil.isNonEmpty(appSpaceId)) {
                        SensorUtil.logDebug("CONFIG_KEY_APP_SPACEIDオプションが指定されていないため、Analytics関連のログは送信できません。");
                    }
                    long appTime = sessionStore.resumeSession(stype, dtype);
                    if (appTime != 0L) {
                        SensorUtil.logDebug("新規セッションが開始されました。滞在時間の計測を開始します。（type = " + stype + ", subtype = " + dtype + "）");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                        String date = sdf.format(new Date(appTime * 1000));
                        String value = getStoredValue(buildKey(stype, dtype, 'd'));
                        String newVal = buildRetentionCode(date, value, 'd');
                        sessionStore.setDirectReturn(stype, dtype, newVal);

                        String date2 = formatWeekStart(appTime * 1000);
                        String value2 = getStoredValue(buildKey(stype, dtype, 'w'));
                        String newVal2 = buildRetentionCode(date2, value2, 'w');
                        sessionStore.setWebReturn(stype, dtype, newVal2);

                        SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.getDefault());
                        String date3 = format.format(new Date(appTime * 1000));
                        String value3 = getStoredValue(buildKey(stype, dtype, 'm'));
                        String newVal3 = buildRetentionCode(date3, value3, 'm');
                        sessionStore.setMoreReturn(stype, dtype, newVal3);
                    }

                } catch (Exception e) {
                    SensorUtil.reportException("YSSensAnalytics.sessionActive", e);
                }
            }
        });
    }


    /**
     * Sends a count event for typeId/subType using the current wall-clock time. Unlike the dwell
     * path, the retention codes are computed and saved right away.
     */
    void sendCountUserEvent(final String typeId, final String subType, final HashMap<String, String> optionMap) {


        Executors.newSingleThreadExecutor().execute(new Runnable() {
            public void run() {
                try {
                    if (!SensorUtil.isNonEmpty(appSpaceId)) {
                        SensorUtil.logDebug("CONFIG_KEY_APP_SPACEIDオプションが指定されていないため、Analytics関連のログは送信できません。");
                    }
                    JsonParams params = new JsonParams();
                    params.put("__type", typeId);
                    if (SensorUtil.isNonEmpty(subType)) {
                        params.put("__stype", subType);
                    }
                    // Milliseconds here, whereas logDwell and onSessionStart receive seconds and
                    // multiply by 1000.
                    Long currentTime = System.currentTimeMillis();

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                    String date = sdf.format(new Date(currentTime));
                    String Dvalue = getStoredValue(buildKey(typeId, subType, 'd'));
                    String dretVal = buildRetentionCode(date, Dvalue, 'd');

                    String date2 = formatWeekStart(currentTime);
                    String Wvalue = getStoredValue(buildKey(typeId, subType, 'w'));
                    String wretVal = buildRetentionCode(date2, Wvalue, 'w');

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM", Locale.getDefault());
                    String simpleDate = simpleDateFormat.format(new Date(currentTime));
                    String MVal = getStoredValue(buildKey(typeId, subType, 'm'));
                    String mretVal = buildRetentionCode(simpleDate, MVal, 'm');


                    if (SensorUtil.isNonEmpty(dretVal)) {
                        params.put("__dret", extractValue(dretVal));
                        savePreference(buildKey(typeId, subType, 'd'), dretVal);
                    }

                    if (SensorUtil.isNonEmpty(wretVal)) {
                        params.put("__wret", extractValue(wretVal));
                        savePreference(buildKey(typeId, subType, 'w'), wretVal);
                    }

                    if (SensorUtil.isNonEmpty(mretVal)) {
                        params.put("__mret", extractValue(mretVal));
                        savePreference(buildKey(typeId, subType, 'm'), mretVal);
                    }

                    if (getLastActiveTime() == 0L) {
                        setLastActiveTime(SensorUtil.getInstallTime(context));
                    }

                    Long lastActiveTime = getLastActiveTime();

                    if (lastActiveTime != 0) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                        String fdate = dateFormat.format(new Date(lastActiveTime * 1000));
                        params.put("__fdt", fdate);
                    }

                    // Options are added after the built-in keys, so an option with the same key,
                    // such as __type, replaces the computed value.
                    if (optionMap != null) {
                        for (Map.Entry<String, String> o : optionMap.entrySet()) {
                            params.put(o.getKey(), o.getValue());
                        }
                    }
                    if (getStoredValue("makedb").equals("1")) {
                        params.put("__mkdb", "1");
                    }


                    eventSender.logEventNow("yssensanalytics_usercount", params);
                    eventSender.flush();

                } catch (Exception e) {
                    SensorUtil.reportException("YSSensAnalytics.sendCountUserEventLog", e);
                }
            }
        });
    }


    /**
     * split with limit -1 keeps a trailing empty part, so "date:" yields a date and empty bits. A
     * value without ":" yields a date only. A value with two or more colons leaves both parts
     * empty, as if nothing were stored. A retention type other than 'd', 'w' or 'm' gives "".
     */
    String buildRetentionCode(String lastUsedDate, String retention, char dwellType) {
        String lastDate = "";
        String binaryString = "";
        if (SensorUtil.isNonEmpty(retention)) {
            String[] items = retention.split(":", -1);
            if (items.length == 2) {
                lastDate = items[0];
                binaryString = items[1];
            } else if (items.length == 1) {
                lastDate = items[0];
                binaryString = "";
            }

        }

        String retStr;
        if (dwellType == 'd' || dwellType == 'w') {
            retStr = buildPeriodRetention(lastUsedDate, lastDate, binaryString, dwellType);
        } else if (dwellType == 'm') {
            retStr = buildMonthlyRetention(lastUsedDate, lastDate, binaryString);
        } else {
            retStr = "";
        }
        return retStr;
    }

    /**
     * apply() exists only from API level 9, so older devices fall back to the synchronous
     * commit(). Errors, including a missing preferences instance, are reported rather than thrown.
     */
    void savePreference(String key, String value) {
        try {
            if (preferences != null) {
                if (Build.VERSION.SDK_INT < 9) {
                    preferences.edit().putString(key, value).commit();
                } else {
                    preferences.edit().putString(key, value).apply();
                }
            } else {
                throw new Exception("preference instance is null.");
            }
        } catch (Exception e) {
            SensorUtil.reportException("YSSensAnalyticsImple.updatePreferences", e);
        }
    }


    Long getLastActiveTime() {
        return lastActiveTime;
    }

    /**
     * Returns the bits after the single ":" of a code. It returns "" when the code has no colon,
     * as with a first-time code that is only a date, or has more than one.
     */
    String extractValue(String value) {
        String[] retentionItems = value.split(":", -1);
        if (retentionItems.length == 2) {
            return retentionItems[1];
        } else {
            return "";
        }
    }

    /**
     * Shifts the history by the number of whole days ('d') or weeks ('w') between lastDate and
     * lastUsedDate. Bit k, counted from the left starting at 1, marks activity k periods before
     * the new date. For a gap of n periods it writes n-1 zeros, then a 1 for lastDate, then the
     * old bits. Example: old bits "1" and a gap of three days give date + ":0011".
     */
    String buildPeriodRetention(String lastUsedDate, String lastDate, String binaryString,
                                char dwellType) {
        if (!SensorUtil.isValidDate(lastUsedDate, "yyyyMMdd") || !SensorUtil.isValidDate(lastDate, "yyyyMMdd") ||
                !SensorUtil.isBinaryString(binaryString)) {
            return "";
        }
        int divider;
        int maxstrlen;
        String newVal;
        // The divider is seconds per period. The length caps include the 8-digit date and the
        // colon, leaving room for 93 daily or 14 weekly bits.
        if (dwellType == 'd') {
            divider = 86400;
            maxstrlen = 102;
        } else if (dwellType == 'w') {
            divider = 86400 * 7;
            maxstrlen = 23;
        } else {
            divider = 0;
            maxstrlen = 0;
        }
        // Both dates are read as midnight, so the gap counts whole calendar days. Dividing the
        // long gap by divider drops any partial period, so a weekly gap shorter than 7 days adds
        // no bits.
        if (SensorUtil.isNonEmpty(lastDate)) {
            Long epoc_date = parseTimestamp(lastUsedDate + "000000");
            Long epoc_last = parseTimestamp(lastDate + "000000");
            Long gap_secound = epoc_date - epoc_last;
            if (gap_secound > 0) {
                short diff = (short) Math.floor(gap_secound / divider);
                String sb = lastUsedDate + ":";
                StringBuilder sb1 = new StringBuilder(sb.length()).append(sb);
                for (short i = 1; i <= diff; i++) {
                    if (i != diff) {
                        sb1.append("0");
                    } else {
                        sb1.append("1");
                    }
                }
                sb1.append(binaryString);
                newVal = sb1.toString();
                if (newVal.length() > maxstrlen) {
                    newVal = newVal.substring(0, maxstrlen);
                }
            } else {
                // A same-day or earlier date keeps the old bits and only replaces the date.
                newVal = lastUsedDate + ":" + binaryString;
            }
        } else {
            // With no earlier date, the code is the bare date with no colon. extractValue then
            // yields "", so the first event sends empty bits.
            newVal = lastUsedDate;
        }

        return newVal;
    }

    /**
     * Parses a 14-character yyyyMMddHHmmss string strictly in the default time zone and returns
     * epoch seconds. Any other length, or text the non-lenient parser rejects such as month 13,
     * returns 0.
     */
    Long parseTimestamp(String str_date) {
        long time = 0;
        String pattern = "yyyyMMddHHmmss";

        if (SensorUtil.isNonEmpty(str_date) && str_date.length() == 14) {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            formatter.setLenient(false);

            try {
                Date newDate = formatter.parse(str_date);
                time = newDate.getTime() / 1000;
            } catch (ParseException e) {
                return 0L;
            }
        }
        return time;
    }

    /**
     * Monthly variant working on yyyyMM values. The gap comes from the year and month digits, not
     * from seconds: from month 11 to month 2 of the next year is 12 + (2 - 11) = 3, giving "001"
     * before the old bits. A gap of zero or less adds no bits and only replaces the date.
     */
    String buildMonthlyRetention(String lastUsedDate, String lastDate, String binaryString) {
        if (!SensorUtil.isValidDate(lastUsedDate, "yyyyMM") || !SensorUtil.isValidDate(lastDate, "yyyyMM") ||
                !SensorUtil.isBinaryString(binaryString) || lastUsedDate.length() != 6) {
            return "";
        }
        String newVal;
        if (SensorUtil.isNonEmpty(lastDate) && (lastDate.length() == 6)) {
            int y1 = Integer.valueOf(lastDate.substring(0, 4));
            int m1 = Integer.valueOf(lastDate.substring(4, 6));
            int y2 = Integer.valueOf(lastUsedDate.substring(0, 4));
            int m2 = Integer.valueOf(lastUsedDate.substring(4, 6));
            int ymdiff = (y2 - y1) * 12;
            int mdiff = m2 - m1;
            int diff_month = ymdiff + mdiff;
            String sb = lastUsedDate + ":";
            final StringBuilder s = new StringBuilder(sb.length() + 8).append(sb);
            for (short i = 1; i <= diff_month; i++) {
                if (i != diff_month) {
                    s.append("0");
                } else {
                    s.append("1");
                }
            }
            s.append(binaryString);
            newVal = s.toString();
            // The 21-character cap covers the 6-digit month, the colon and at most 14 bits.
            if (newVal.length() > 21) {
                newVal = newVal.substring(0, 21);
            }
        } else {
            // As in the daily case, with no earlier month the code is the bare month without bits.
            newVal = lastUsedDate;
        }
        return newVal;

    }

    /**
     * A widget event is a count event of type "widget" whose subtype is the page key and whose
     * __cntid option carries the widget id.
     */
    void logWidgetEvent(String pageKey, int appWidgetId) {
        HashMap<String, String> optionMap = new HashMap<>();
        optionMap.put("__cntid", Integer.toString(appWidgetId));
        sendCountUserEvent("widget", pageKey, optionMap);
    }


    /**
     * Stops the pair's session in the background. A non-zero result from stopSession is passed to
     * logDwell as its time value after a 100 ms pause, and an interruption of that pause is
     * ignored. A zero result sends nothing.
     */
    void onSessionEnd(final String stype, final String dtype) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            public void run() {
                try {
                    if (!SensorUtil.isNonEmpty(appSpaceId)) {

                        SensorUtil.logDebug("CONFIG_KEY_APP_SPACEIDオプションが指定されていないため、Analytics関連のログは送信できません。");
                    }
                    Long dwellTime = sessionStore.stopSession(stype, dtype);

                    if (dwellTime != 0L) {
                        SensorUtil.logDebug("セッションが終了しました。滞在時間の計測を終了してログを送信します。（type = " + stype + ", subtype = " + dtype + "）");
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {

                        }

                        logDwell(stype, dtype, dwellTime);
                    }

                } catch (Exception e) {
                    SensorUtil.reportException("YSSensAnalytics.sessionActive", e);
                }

            }
        });
    }


}
