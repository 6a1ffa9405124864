/*
 * Throws an IllegalArgumentException without a message whenever the checked condition is false.
 */
package app.fortune;

/**
 * Argument checks.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
