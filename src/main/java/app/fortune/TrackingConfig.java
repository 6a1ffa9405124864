package app.fortune;

/**
 * Measuring mode of the page-view tracking: test sends are marked as such.
 */
class TrackingConfig {

    /**
     * volatile, so a change made on one thread is seen by other threads without locking.
     */
    private static volatile boolean debug = false;

    static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    static boolean isDebug() {
        return debug;
    }
}
