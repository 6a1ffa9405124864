// Stand-in for Twitter Kit's scribe event namespace (com.twitter.sdk.android.core.internal.scribe.EventNamespace),
// which the copied ScribeEvent and EventForwarder carry; Twitter Kit is not served by Maven
// Central. They read none of its members.
package app.fortune;

public class EventNamespace {
}
