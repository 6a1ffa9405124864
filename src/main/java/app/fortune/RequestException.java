/*
 * Checked exception that carries a status code and response body along with its message.
 */
package app.fortune;

class RequestException extends Exception {
    private final int code;
    private final String message;

    public RequestException(int code, String message, String body) {
        super(message);
        this.code = code;
        this.message = body;
    }
}
