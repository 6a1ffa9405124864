package jp.co.weltalin.android.fortune.yfortune.port.adapter.image;

import app.fortune.ApiCall;
import app.fortune.BannerItem;
import app.fortune.EmergencyData;
import app.fortune.Get;
import app.fortune.Query;

/**
 * Same pattern as the cache client, but for static files whose paths carry no version segment.
 */
public interface ImageClient<T> {
    ApiCall<T> createCall(Service service);

    public interface Service {
        /**
         * The date query only varies the request URL; the file name itself stays fixed.
         */
        @Get("emergency.txt")
        ApiCall<EmergencyData> getEmergency(@Query("date") String date);

        @Get("getters_banner_android.json")
        ApiCall<BannerItem> getGettersBanner();
    }
}
