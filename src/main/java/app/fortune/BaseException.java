package app.fortune;

/**
 * Base of the app's checked exceptions; keeps the message and, where given, the cause.
 */
public class BaseException extends Exception {

    public BaseException(final String message) {
        super(message);
    }

    /**
     * Keeps the cause, so its stack trace is reported along with this one.
     */
    public BaseException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
