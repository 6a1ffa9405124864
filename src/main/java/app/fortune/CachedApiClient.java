/*
 * Base for clients that fetch one cached resource. The constructor builds a Retrofit Service on
 * the cache base URL with the shared Gson converter and OkHttp client. fetchResult runs the
 * subclass's createCall synchronously, blocking the calling thread, and turns any thrown exception
 * into a failed ApiResult with a null value.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.common.R;
import jp.co.weltalin.android.fortune.yfortune.port.adapter.cache.CacheClient;
import retrofit2.Retrofit;

public abstract class CachedApiClient<T> implements CacheClient<T> {

    private Service service;

    public CachedApiClient() {
        buildService();
    }

    private void buildService() {
        service = new Retrofit.Builder()
                .baseUrl(ResourceUtils.getString(R.string.cache_fortune))
                .addConverterFactory(GsonFactory.createConverter())
                .client(ApiClientFactory.createApiService())
                .build()
                .create(Service.class);
    }

    public ApiResult<T> fetchResult() {
        try {
            // A call that completes with an HTTP error status counts as failure.
            return ApiResult.of(createCall(service).execute());
        } catch (Exception e) {
            e.printStackTrace();
            return new ApiResult<>(null, ApiResult.Status.FAILURE);
        }
    }
}
