/*
 * Holds one process-wide string in a volatile static field, so reads on any thread see the latest
 * write.
 */
package app.fortune;

public class SharedString {

    private static volatile String cached;

    public static String getCached() {
        return cached;
    }
}
