/*
 * Reduces a list response of weekly psychology entries to title-only rows, keeping their order.
 */
package app.fortune;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychology;

public class WeeklyPsychologyMapper {

    /**
     * Returns null, never an empty list, when the response or its items are null or empty.
     */
    public List<WeeklyPsychologyTitle> convert(ListResponse response) {
        if (NullChecks.isNull(response)) {
            return null;
        }
        List<WeeklyPsychology> responseEntries = response.getItems();
        // An empty list is folded into null as well, so callers need only one null check to detect
        // no data.
        if (NullChecks.isNull(responseEntries) || responseEntries.isEmpty()) {
            return null;
        }
        List<WeeklyPsychologyTitle> entries = new ArrayList<>();
        for (WeeklyPsychology responseEntry : responseEntries) {
            WeeklyPsychologyTitle entry = new WeeklyPsychologyTitle();
            // Only the fortune title is carried over; every other field of the entry is dropped.
            entry.title = responseEntry.getFortuneTitle();
            entries.add(entry);
        }
        return entries;
    }
}
