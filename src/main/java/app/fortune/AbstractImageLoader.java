/*
 * Base class for calls to the images_fortune endpoint. The constructor builds one Retrofit service
 * for the instance, and load() runs the subclass's createCall on that service and wraps the
 * response with ApiResult.of. Any Exception thrown along the way is printed and returned as a
 * FAILURE result with a null value.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.common.R;
import jp.co.weltalin.android.fortune.yfortune.port.adapter.image.ImageClient;
import retrofit2.Retrofit;

public abstract class AbstractImageLoader<T> implements ImageClient<T> {

    private ImageClient.Service service;

    public AbstractImageLoader() {
        createService();
    }

    private void createService() {
        service = new Retrofit.Builder()
                .baseUrl(ResourceUtils.getString(R.string.images_fortune))
                .addConverterFactory(GsonFactory.createConverter())
                .client(ApiClientFactory.createApiService())
                .build()
                .create(ImageClient.Service.class);
    }

    public ApiResult<T> load() {
        try {
            // execute() blocks until the response arrives, so load() belongs off the main thread.
            return ApiResult.of(createCall(service).execute());
        } catch (Exception e) {
            e.printStackTrace();
            return new ApiResult<T>(null, ApiResult.Status.FAILURE);
        }
    }
}
