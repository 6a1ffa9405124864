/*
 * Observable whose callbacks report a running state through a single boolean-change method.
 */
package app.fortune;

public interface StateObservable extends Observable3 {
    interface Callback {
        void onChanged(boolean isRunning);
    }
}
