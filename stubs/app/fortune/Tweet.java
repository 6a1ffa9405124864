// Stand-in for Twitter Kit's tweet model (com.twitter.sdk.android.core.models.Tweet), which the copied
// responses SearchResponse and TwitterCollection hold; Twitter Kit is not served by Maven Central. The
// copies read none of its fields.
package app.fortune;

public class Tweet {
}
