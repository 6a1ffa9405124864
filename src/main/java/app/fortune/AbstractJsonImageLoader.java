/*
 * Base class for calls to the images_json_fortune endpoint, built the same way as
 * AbstractImageLoader with a different base URL. load() runs the subclass's call synchronously and
 * turns any Exception into a FAILURE ApiResult with a null value.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.common.R;
import jp.co.weltalin.android.fortune.yfortune.port.adapter.image.ImageClient;
import retrofit2.Retrofit;

public abstract class AbstractJsonImageLoader<T> implements ImageClient<T> {

    private ImageClient.Service service;

    public AbstractJsonImageLoader() {
        createService();
    }

    private void createService() {
        service = new Retrofit.Builder()
                .baseUrl(ResourceUtils.getString(R.string.images_json_fortune))
                .addConverterFactory(GsonFactory.createConverter())
                .client(ApiClientFactory.createApiService())
                .build()
                .create(ImageClient.Service.class);
    }

    public ApiResult<T> load() {
        try {
            // A synchronous call, so BannerRepository.getPair blocks its caller for the whole
            // request.
            return ApiResult.of(createCall(service).execute());
        } catch (Exception e) {
            e.printStackTrace();
            return new ApiResult<T>(null, ApiResult.Status.FAILURE);
        }
    }
}
