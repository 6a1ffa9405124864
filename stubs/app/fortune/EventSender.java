// Stand-in for Fabric's events files sender (io.fabric.sdk.android.services.events.FilesSender), which
// the copied EmptyTarget hands out; Fabric is not served by Maven Central. No member of it is called.
package app.fortune;

public interface EventSender {
}
