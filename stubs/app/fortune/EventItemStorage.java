// Stand-in for the payload type of a Twitter Kit scribe item, which the copied EventForwarder names
// as EventItem's bound; Twitter Kit is not served by Maven Central. It reads none of its members.
package app.fortune;

public class EventItemStorage {
}
