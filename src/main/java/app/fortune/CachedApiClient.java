package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.common.R;
import jp.co.weltalin.android.fortune.yfortune.port.adapter.cache.CacheClient;
import retrofit2.Retrofit;

/**
 * Subclasses supply the call through createCall; the service is built once per instance in the
 * constructor.
 */
public abstract class CachedApiClient<T> implements CacheClient<T> {

    private Service service;

    public CachedApiClient() {
        buildService();
    }

    private void buildService() {
        service = new Retrofit.Builder()
                .baseUrl(ResourceUtils.getString2(R.string.cache_fortune))
                .addConverterFactory(GsonFactory.createConverter())
                .client(ApiClientFactory.createApiService())
                .build()
                .create(Service.class);
    }

    public ApiResult<T> fetchResult() {
        try {
            // A call that completes counts as success even if its body is null, for example on an
            // HTTP error status.
            return new ApiResult<>(createCall(service).execute().body(), ApiResult.Status.SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
            return new ApiResult<>(null, ApiResult.Status.FAILURE);
        }
    }
}
