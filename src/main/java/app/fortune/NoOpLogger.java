/*
 * Accepts a class name and text and discards both, logging nothing.
 */
package app.fortune;

public class NoOpLogger {
    public static void log(String className, String text) {}
}
