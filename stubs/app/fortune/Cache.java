// Stand-in for Twitter Kit's session store (com.twitter.sdk.android.core.SessionManager), which the
// copied DiskCacheCleaner calls Cache; Twitter Kit is not served by Maven Central. Only the calls it
// makes: every entry, and the one it checks first.
package app.fortune;

import java.util.Map;

public interface Cache<T> {
    Map<Long, T> getEntries();

    T getOldest();
}
