/*
 * Same shape as the cache client, but for a Service whose paths name static files: createCall
 * picks one Service method and returns its Call typed as T.
 */
package jp.co.weltalin.android.fortune.yfortune.port.adapter.image;

import retrofit2.Call;
import app.fortune.BannerItem;
import app.fortune.EmergencyResponse;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ImageClient<T> {
    Call<T> createCall(Service service);

    public interface Service {
        @GET("emergency.txt")
        Call<EmergencyResponse> getEmergency(@Query("date") String date);

        @GET("getters_banner_android.json")
        Call<BannerItem> getGettersBanner();
    }
}
