/*
 * Filters log calls by one static level shared by the whole process. Each method writes to
 * android.util.Log only when the set level is at or below that method's own priority.
 */
package jp.co.weltalin.yconnect.core.util;

import android.util.Log;

/**
 * SDKのログ出力. 設定したレベル以上のログだけをandroid.util.Logに出力する.
 */
public class YConnectLogger {

    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;

    /**
     * Defaults to INFO, so debug output is dropped until setLogLevel lowers the level: DEBUG is 3
     * and INFO is 4, and 4 <= 3 fails.
     */
    private static int logLevel = INFO;

    /**
     * Any int is accepted; a value above ERROR silences every method.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void debug(String tag, String msg) {
        if (logLevel <= DEBUG) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (logLevel <= INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (logLevel <= WARN) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (logLevel <= ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
