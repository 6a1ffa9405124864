/*
 * Searches timeline items using nine string arguments, returning a list.
 */
package app.fortune;

import java.util.List;

public interface RecordSearch {
    List<TimelineItem> search(String str, String str2, String str3, String str4, String str5, String str6,
            String str7, String str8, String str9);
}
