package app.fortune;

import java.util.List;

public class ContentListMapper {

    /**
     * Returns null, never an empty list, when the response or its entries are null or empty, so
     * callers must check for null.
     */
    public List<SortableItem> toContentList(ContentListResponse response) {
        if (NullChecks.isNull(response)) {
            return null;
        }
        List<ContentListResponse.Item> responseEntries = response.getEntries();
        if (NullChecks.isNull(responseEntries) || responseEntries.isEmpty()) {
            return null;
        }
        List<SortableItem> entries = ListFactory.newList();
        for (ContentListResponse.Item responseEntry : responseEntries) {
            SortableItem entry = new SortableItem();
            entry.label = responseEntry.label;
            entry.description = responseEntry.description;
            entry.id = responseEntry.id;
            // Each numeric field is read from its text form through IntCache.getInt, one entry per
            // response item in response order.
            entry.rank = IntCache.getInt(responseEntry.rankText);
            entry.priority = IntCache.getInt(responseEntry.priorityText);
            entry.weight = IntCache.getInt(responseEntry.weightText);
            entry.score = IntCache.getInt(responseEntry.scoreText);
            entry.count = IntCache.getInt(responseEntry.countText);
            entries.add(entry);
        }
        return entries;
    }
}
