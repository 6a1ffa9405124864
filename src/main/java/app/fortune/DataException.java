/*
 * Exception carrying a message and, optionally, a cause, both passed straight to BaseException.
 */
package app.fortune;

public class DataException extends BaseException {

    public DataException(final String message) {
        super(message);
    }

    public DataException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
