// Stand-in for Twitter Kit's URL entity model (com.twitter.sdk.android.core.models.UrlEntity), which
// the copied model LinkContent lists; Twitter Kit is not served by Maven Central. The copies read
// none of its fields.
package app.fortune;

public class UrlEntry {
}
