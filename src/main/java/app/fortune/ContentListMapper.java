/*
 * Turns an astrology ranking response into SortableItem rows, one per entry in response order,
 * copying the text fields and parsing the rank and four scores from strings.
 */
package app.fortune;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.Asterism;

public class ContentListMapper {

    /**
     * Returns null, not an empty list, for a null response or a null or empty entry list. A rank
     * or score text that is null or not an integer makes parseInt throw NumberFormatException, and
     * then no list is returned at all.
     */
    public List<SortableItem> toContentList(AstrologyResponse response) {
        if (NullChecks.isNull(response)) {
            return null;
        }
        List<Asterism> responseEntries = response.getEntries();
        if (NullChecks.isNull(responseEntries) || responseEntries.isEmpty()) {
            return null;
        }
        List<SortableItem> entries = new ArrayList<>();
        for (Asterism responseEntry : responseEntries) {
            SortableItem entry = new SortableItem();
            entry.title = responseEntry.getKanji();
            entry.comment = responseEntry.getGeneralSummary();
            entry.point = responseEntry.getTotalPoint();
            // Each numeric field is parsed from its text form, one entry per response item in
            // response order.
            entry.rank = Integer.parseInt(responseEntry.getRankingNumber());
            // order copies rank, so sorting by order follows the ranking; rank text 3 gives rank 3
            // and order 3.
            entry.order = entry.rank;
            entry.totalScore = Integer.parseInt(responseEntry.getGeneralPoint());
            entry.loveScore = Integer.parseInt(responseEntry.getLovePoint());
            entry.moneyScore = Integer.parseInt(responseEntry.getMoneyPoint());
            entry.workScore = Integer.parseInt(responseEntry.getJobPoint());
            entries.add(entry);
        }
        return entries;
    }
}
