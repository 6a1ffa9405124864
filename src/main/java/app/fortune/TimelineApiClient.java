/*
 * Fetches the timeline through a cached API client and converts the response into timeline items.
 * All nine search parameters pass unchanged to the service's getTimeline call, which the anonymous
 * client builds when asked.
 */
package app.fortune;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.port.adapter.cache.CacheClient;
import retrofit2.Call;

public class TimelineApiClient implements RecordSearch {
    @Override
    public List<TimelineItem> search(
            String memberId,
            String timestamp,
            String id,
            String dateFrom,
            String dateTo,
            String tag,
            String sinceId,
            String maxId,
            String theme
    ) {
        CachedApiClient<TimelineResponse> cachedApiClient;
        // The anonymous subclass captures the parameters so the cached client can build the call
        // itself.
        cachedApiClient = new CachedApiClient<TimelineResponse>() {
            @Override
            public Call<TimelineResponse> createCall(CacheClient.Service service) {
                return service.getTimeline(
                        memberId,
                        timestamp,
                        id,
                        dateFrom,
                        dateTo,
                        tag,
                        sinceId,
                        maxId,
                        theme
                );
            }
        };
        ApiResult<TimelineResponse> timeline = cachedApiClient.fetchResult();
        // A failed fetch returns null rather than an empty list, so callers must tell the two
        // apart.
        if (!timeline.isSuccess()) {
            return null;
        }
        TimelineConverter converter = new TimelineConverter();

        List<TimelineItem> items;
        // Converts the whole response into items in one step; the converter decides what an empty
        // response yields.
        items = converter.convert(timeline.getValue());
        return items;
    }
}
