/*
 * Flattens a timeline API response into TimelineItem rows for display, one item per timeline, in
 * response order.
 */
package app.fortune;

import java.util.ArrayList;
import java.util.List;

public class TimelineConverter {

    /**
     * Returns null when the response or its entry is null; a page with no timelines gives an empty
     * list.
     */
    public List<TimelineItem> convert(TimelineResponse response) {
        // A null timelines list also returns null, so only a non-null empty list gives an empty
        // result.
        if (NullChecks.isNull(response) || NullChecks.isNull(response.entry) || NullChecks.isNull(response.entry.timelines)) {
            return null;
        }
        List<TimelineItem> items = new ArrayList<>();
        for (TimelineResponse.Timeline timeline : response.entry.timelines) {
            TimelineItem item = new TimelineItem();
            // type and term may be absent on a timeline; their page and start then become null
            // instead of throwing.
            item.url = NullChecks.isNull(timeline.type) ? null : timeline.type.page;
            item.thumbnailUrl = timeline.imageUrl;
            item.title = timeline.title;
            item.date = NullChecks.isNull(timeline.term) ? null : timeline.term.start;
            item.contentText = timeline.content;
            item.tags = timeline.tags;
            items.add(item);
        }
        return items;
    }
}
