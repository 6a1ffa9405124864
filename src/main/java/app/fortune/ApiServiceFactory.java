/*
 * Builds Retrofit ApiService instances for the two endpoints named api_endpoint and
 * cache_endpoint, which differ only in base URL. Both get the same Gson settings, an RxJava2 call
 * adapter, and an OkHttp client that has a disk cache and a ParamInterceptor carrying the caller's
 * tag. Every call builds a new Retrofit, Gson and OkHttpClient.
 */
package app.fortune;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.rest.ApiService;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceFactory {
    /**
     * The RxJava2 adapter lets ApiService methods return Observables; the date pattern parses an
     * ISO-style timestamp with a numeric zone offset.
     */
    public static ApiService createApiService(Context context, String tag) {
        return new Retrofit.Builder().baseUrl(
            context.getString(R.string.api_endpoint)).addConverterFactory(
            GsonConverterFactory.create(ApiServiceFactory.createGson("yyyy-MM-dd\'T\'HH:mm:ssZ"))).addCallAdapterFactory(
            RxJava2CallAdapterFactory.create()).client(ApiServiceFactory.createHttpClient(context, tag)).build().create(
            ApiService.class);
    }

    public static ApiService createCacheService(Context context, String tag) {
        return new Retrofit.Builder().baseUrl(
            context.getString(R.string.cache_endpoint)).addConverterFactory(
            GsonConverterFactory.create(ApiServiceFactory.createGson("yyyy-MM-dd\'T\'HH:mm:ssZ"))).addCallAdapterFactory(
            RxJava2CallAdapterFactory.create()).client(ApiServiceFactory.createHttpClient(context, tag)).build().create(
            ApiService.class);
    }

    /**
     * LOWER_CASE_WITH_UNDERSCORES maps a Java field such as totalPoint to the JSON key
     * total_point.
     */
    private static Gson createGson(String pattern) {
        return new GsonBuilder().setDateFormat(pattern).setFieldNamingPolicy(
            FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    private static OkHttpClient createHttpClient(Context context, String tag) {
        // The cache lives in the app cache directory with a limit of 10 * 1024 * 1024 = 10,485,760
        // bytes.
        return new OkHttpClient.Builder().cache(new Cache(context.getCacheDir(), 10 * 1024 * 1024)).addInterceptor(
            new ParamInterceptor(context, tag)).build();
    }
}
