package app.fortune;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.Emergency;

/**
 * Turns an emergency response into display items.
 */
public class EmergencyItemMapper {

    /**
     * Keeps only the android entries. Returns null, never an empty list, when the response or its
     * entries are null or empty.
     */
    public List<EmergencyItem> convert(EmergencyResponse response) {
        if (NullChecks.isNull(response)) {
            return null;
        }
        List<Emergency> responseEntries = response.entries;
        if (NullChecks.isNull(responseEntries) || responseEntries.isEmpty()) {
            return null;
        }
        List<EmergencyItem> entries = new ArrayList<>();
        for (Emergency responseEntry : responseEntries) {
            // Entries for other platforms are dropped, so the result is empty when none target
            // android.
            if (!responseEntry.isForAndroid()) {
                continue;
            }
            EmergencyItem entry = new EmergencyItem();
            entry.text = responseEntry.getTitle();
            entry.url = responseEntry.getUrl();
            entries.add(entry);
        }
        return entries;
    }
}
