package app.fortune;

/**
 * Copies each received record and passes the copy to {@link #onCookie}.
 */
public abstract class CookieListener implements Attachable {


    /**
     * The listener receives a copy, so changes it makes do not reach the caller's record.
     */
    @Override
    public void attach(CookieRecord object) {
        CookieCopy CookieCopy = app.fortune.CookieCopy.copyOf(object);
        onCookie(CookieCopy);
    }

    public abstract void onCookie(CookieCopy cookie);

    /** A cookie arrived: the listener is asked to sync it. */
    @Override
    public void start() {
        onSyncNeeded();
    }

    /** The previous tracking is stopped before the next one. */
    @Override
    public void stop() {
        onDone();
    }

    public abstract void onSyncNeeded();

    public abstract void onDone();
}
