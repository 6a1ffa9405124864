/*
 * Builds the OkHttp client used for API calls. Each call creates a new client with a 10 MiB disk
 * response cache (10 * 1024 * 1024 bytes) in the app's cache directory. Its interceptor rewrites
 * every request to carry a JSON content type plus appid and output query parameters.
 */
package app.fortune;

import java.io.IOException;

import jp.co.weltalin.android.fortune.yfortune.common.R;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiClientFactory {

    public static OkHttpClient createApiService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(createCache());
        // Sends JSON and adds the app id and output format to every request.
        builder.addInterceptor(new HttpInterceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder builder = originalRequest.newBuilder();
                builder.header("Content-Type", "application/json");
                builder.method(originalRequest.method(), originalRequest.body());

                // Parameters are appended, not replaced: /a?x=1 becomes /a?x=1&appid=<app
                // id>&output=json, and a URL that already holds appid gets a second one.
                Request request = builder.url(originalRequest.url().newBuilder()
                        .addQueryParameter("appid", ResourceUtils.getString(R.string.app_id))
                        .addQueryParameter("output", "json")
                        .build()).build();
                return chain.proceed(request);
            }
        });
        return builder.build();
    }

    private static Cache createCache() {
        return new Cache(BaseApplication.getInstance().getApplicationContext().getCacheDir(), 10 * 1024 * 1024);
    }
}
