/*
 * Declares three operations: attaching a CookieRecord, starting and stopping.
 */
package app.fortune;

public interface Attachable {

    void attach(CookieRecord pCookieRecord);
    void start();
    void stop();

}
