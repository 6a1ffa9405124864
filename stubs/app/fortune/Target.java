// Stand-in for Fabric's events strategy (io.fabric.sdk.android.services.events.EventsStrategy), which
// the copied EmptyTarget implements; Fabric is not served by Maven Central. Only the methods
// EmptyTarget implements.
package app.fortune;

public interface Target<T> {
    boolean isCancelled();

    void onStart();

    EventSender getSender();

    void onStop();

    void onResourceReady(T resource);
}
