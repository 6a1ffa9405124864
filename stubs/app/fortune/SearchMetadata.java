// Stand-in for Twitter Kit's search metadata model (com.twitter.sdk.android.core.models.SearchMetadata),
// which the copied SearchResponse holds; Twitter Kit is not served by Maven Central. The copies read
// none of its fields.
package app.fortune;

public class SearchMetadata {
}
