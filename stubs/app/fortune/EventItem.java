// Stand-in for an item of a Twitter Kit scribe event (com.twitter.sdk.android.core.internal.scribe.ScribeItem),
// which the copied ScribeEvent and EventForwarder carry; Twitter Kit is not served by Maven
// Central. They read none of its members.
package app.fortune;

public class EventItem<T> {
}
