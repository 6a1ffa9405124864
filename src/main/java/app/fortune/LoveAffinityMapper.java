/*
 * Copies the affinity point of each AsterismLove entry of a response into a new LoveAffinity and
 * keeps the entries' order.
 */
package app.fortune;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.AsterismLove;

public class LoveAffinityMapper {

    /**
     * Returns null, never an empty list, when the response or its entries are null or empty.
     */
    public List<LoveAffinity> map(AsterismLoveListResponse response) {
        if (NullChecks.isNull(response)) {
            return null;
        }
        List<AsterismLove> responseEntries = response.getEntries();
        if (NullChecks.isNull(responseEntries) || responseEntries.isEmpty()) {
            return null;
        }
        List<LoveAffinity> entries = new ArrayList<>();
        // Gives one output per input, so a response with three entries gives a list of three
        // points in the same order.
        for (AsterismLove responseEntry : responseEntries) {
            LoveAffinity entry = new LoveAffinity();
            entry.point = responseEntry.getAffinityPoint();
            entries.add(entry);
        }
        return entries;
    }
}
