// Stand-in for Twitter Kit's session type (com.twitter.sdk.android.core.Session), which the copied
// Twitter Kit code calls Item (ItemConsumer, DiskCacheCleaner); Twitter Kit is not served by Maven
// Central. The copies call no member of it.
package app.fortune;

public class Item {
}
