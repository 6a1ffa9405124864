/*
 * Holds the switch that gates debug logging, false by default.
 */
package app.fortune;

/**
 * Debug flag class
 */
public class DebugFlags {
    private static boolean debugEnabled = false;

    public static boolean isDebugEnabled () {
        return debugEnabled;
    }

}
