/*
 * Static front for screen-session and widget analytics, all routed to one shared AnalyticsLogger.
 * Session start and end accept a type and subtype; a null or empty type falls back to "app". Every
 * exception from the logger is reported and swallowed, so callers never see a failure.
 */
package app.fortune;

import android.content.Context;

public class SensAnalytics {

    /**
     * Created at class load and shared by every static method here.
     */
    static AnalyticsLogger tracker = new AnalyticsLogger();

    /**
     * アプリ画面の表示処理 (type は app)
     *
     * @param context
     */
    public static void startSession(Context context) {
        // Same as sessionActive with type "app" and an empty subtype.
        sessionActive(context, "app", ""); //$NON-NLS-1$
    }

    /**
     * SENSUnleashedアプリ画面の表示処理
     *
     * @param context
     * @param type
     * @param subtype
     */
    public static void sessionActive(Context context, String type, String subtype) {
        try {
            // Example: ("", "top") is logged as ("app", "top"); subtype is passed on unchanged,
            // including null.
            if (!SensorUtil.isNonEmpty(type)) {
                type = "app";
            }
            tracker.onSessionStart(type, subtype);
        } catch (Exception e) {
            SensorUtil.reportException(
                    "YSSensAnalytics.sessionActive(String type, String subtype)", e); //$NON-NLS-1$
        }
    }

    /**
     * SENSUnleashedアプリ画面の終了処理
     *
     */
    public static void endSession(Context context) {
        // Counterpart of startSession, ending the "app" session with an empty subtype.
        sessionInactive(context, "app", ""); //$NON-NLS-1$
    }

    /**
     * SENSUnleashedアプリ画面の終了処理
     *
     * @param context
     * @param type
     * @param subtype
     */
    public static void sessionInactive(Context context, String type, String subtype) {
        try {
            // Same fallback as sessionActive, so start and end calls with an empty type pair up
            // under "app".
            if (!SensorUtil.isNonEmpty(type)) {
                type = "app";
            }
            tracker.onSessionEnd(type, subtype);
        } catch (Exception e) {
            SensorUtil.reportException(
                    "YSSensAnalytics.sessionInactive(String type, String subtype)", e); //$NON-NLS-1$
        }
    }

    /**
     * スマートウィジェットの利用ユーザをカウントします。
     *
     * @param subTypeID スマートウィジェットの配置されている画面のIDを指定します。
     */
    public static void countWidgetUser(String subTypeID, int[] wID) {
        try {
            // Screen id and widget id array are passed through without checks.
            tracker.logWidgetEvents(subTypeID, wID);
        } catch (Exception e) {
            SensorUtil.reportException(
                    "YSSensAnalytics.countWidgetUser(String subtype, int[] widgetIds)", e); //$NON-NLS-1$
        }
    }

}
