/*
 * Static helpers shared by the analytics code. Logging goes under one tag, and only debug output
 * depends on the engine's console-log setting. String and date checks validate values.
 * Install-time and login-token lookups log any failure and return 0 or false instead of throwing.
 */
package app.fortune;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import jp.co.weltalin.yconnect.YJLoginManager;

/**
 * Static helpers of the SENS analytics code: logging, string checks and install data.
 */
class SensorUtil {

    private static final String TAG = "YSmartSensor";

    enum UsageErrorType {
        USAGE
    }

    enum LogCategory {
        MSTPARAM, CONFIG, ORDER, PRMCONTEXT
    }

    /**
     * Writes "<type> <category> <message>", for example "USAGE CONFIG bad value".
     */
    static void logUsageError(UsageErrorType type, LogCategory category, String message) {
        Log.e(TAG, type + " " + category + " " + message);
    }

    static void logDebug(String message) {
        if (SensorEngine.getInstance().isConsoleLog()) {
            Log.d(TAG, message);
        }
    }

    static void logError(String message) {
        Log.e(TAG, message);
    }

    static void logWarning(String message) {
        Log.w(TAG, message);
    }

    static void reportException(String where, Throwable e) {
        Log.e(TAG, where + ": " + stackTraceOf(e));
    }

    /**
     * Gives the full trace, including the cause chain, as text for the Log calls.
     */
    static String stackTraceOf(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    static boolean isNonEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * Only 0 counts as empty, so negative values count as set.
     */
    static boolean isNonEmptyLong(long value) {
        return value != 0;
    }

    /** First install time in seconds. */
    static long getInstallTime(Context context) {
        try {
            // firstInstallTime is in milliseconds, and integer division truncates it, so 1500 ms
            // gives 1.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime / 1000;
        } catch (Exception e) {
            logError(stackTraceOf(e));
            return 0;
        }
    }

    static boolean hasAccessToken() {
        try {
            Context context = SensorEngine.getInstance().context;
            // Returns false when there is no context, when no token is stored, or when the lookup
            // throws.
            return context != null && YJLoginManager.getInstance().loadAccessToken(context) != null;
        } catch (Exception e) {
            logError(stackTraceOf(e));
            return false;
        }
    }

    /** Only 0 and 1; the empty string passes. */
    static boolean isBinaryString(String s) {
        // The star lets "" match, "0101" passes and "012" fails.
        return s != null && s.matches("[01]*");
    }

    static boolean isIntegerString(String s) {
        // Needs at least one digit after an optional minus, so "+5", "" and "1.0" fail, and the
        // length is not limited by this check.
        return s != null && s.matches("-?[0-9]+");
    }

    /** The empty string passes; anything else must parse strictly with the pattern. */
    static boolean isValidDate(String date, String pattern) {
        if (date == null) {
            return false;
        }
        if (date.length() == 0) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Strict parsing rejects values out of range, such as a 13th month.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // The index check rejects trailing text that parse would otherwise ignore: "12:00x" with
        // "HH:mm" stops at index 5 of 6 and fails.
        return format.parse(date, position) != null && position.getIndex() == date.length();
    }

    /**
     * Puts the separator only between items, so [a, b] with ',' gives "a,b" and an empty list
     * gives "".
     */
    static String joinWith(List<?> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
