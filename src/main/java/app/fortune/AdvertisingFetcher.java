package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.port.adapter.cache.CacheClient;

public class AdvertisingFetcher implements AdvertisingSource {
    @Override
    public ListItem fetchAdvertising(final String adId) {
        // Each call builds a new anonymous client, and fetchResult runs the call for adId.
        final ApiResult<AdvertisingResponse> result = new CachedApiClient<AdvertisingResponse>() {
            @Override
            public ApiCall<AdvertisingResponse> createCall(CacheClient.Service service) {
                return service.getAdvertising(adId);
            }
        }.fetchResult();
        // A failed result gives null rather than throwing.
        return result.isSuccess() ? new AdvertisingMapper().toListItem(result.getValue()) : null;
    }
}
