/*
 * Converts a daily psychology response into title-only items, one per entry and in response order,
 * copying just each entry's fortune title.
 */
package app.fortune;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychology;

public class DailyPsychologyMapper {

    /**
     * Returns null, never an empty list, when the response or its entries are null or empty.
     */
    public List<DailyPsychologyTitle> convert(LegacyDailyPsychologyResponse response) {
        if (NullChecks.isNull(response)) {
            return null;
        }
        List<DailyPsychology> responseEntries = response.getEntries();
        // An empty entry list also yields null, so a missing list and an empty one give callers
        // the same result.
        if (NullChecks.isNull(responseEntries) || responseEntries.isEmpty()) {
            return null;
        }
        List<DailyPsychologyTitle> entries = new ArrayList<>();
        // Entries are not filtered; a null title is copied as null.
        for (DailyPsychology responseEntry : responseEntries) {
            DailyPsychologyTitle entry = new DailyPsychologyTitle();
            entry.title = responseEntry.getFortuneTitle();
            entries.add(entry);
        }
        return entries;
    }
}
