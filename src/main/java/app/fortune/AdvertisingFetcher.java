/*
 * Fetches one advertising entry by id and turns it into a list item.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.port.adapter.cache.CacheClient;
import retrofit2.Call;

public class AdvertisingFetcher implements AdvertisingSource {
    @Override
    public ListItem fetchAdvertising(final String adId) {
        // The anonymous CachedApiClient supplies only the service call, and fetchResult runs it
        // and wraps the outcome in an ApiResult.
        final ApiResult<EntryResponse> result = new CachedApiClient<EntryResponse>() {
            @Override
            public Call<EntryResponse> createCall(CacheClient.Service service) {
                return service.getAdvertising(adId);
            }
        }.fetchResult();
        // An unsuccessful result gives null rather than a list item, so callers must check for
        // null.
        return result.isSuccess() ? new AdvertisingMapper().toListItem(result.getValue()) : null;
    }
}
