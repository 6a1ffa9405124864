/*
 * Declares Retrofit endpoints that return plain Call objects, plus a generic hook that lets an
 * implementation pick one Service method and build its Call for response type T. A caller passes a
 * Retrofit-built Service to createCall and then runs the returned Call. Each Service method sends
 * a GET to a relative path, resolved against the Retrofit base URL, with every argument sent as
 * the named query parameter.
 */
package jp.co.weltalin.android.fortune.yfortune.port.adapter.cache;

import app.fortune.EntryResponse;
import retrofit2.Call;
import app.fortune.AsterismLoveListResponse;
import app.fortune.AstrologyResponse;
import app.fortune.LegacyDailyPsychologyResponse;
import retrofit2.http.GET;
import retrofit2.http.Query;
import app.fortune.TimelineResponse;
import app.fortune.ListResponse;

public interface CacheClient<T> {
    /**
     * Implementations choose which Service method to invoke, so T has to match that method's
     * response type.
     */
    Call<T> createCall(Service service);

    public interface Service {
        @GET("FortuneWebService/V4/get12astro")
        Call<AstrologyResponse> get12Astrology(@Query("ac") int ac, @Query("mode") int mode, @Query("date") String date, @Query("bioFlag") int bioFlag);

        @GET("v4/12love")
        Call<AsterismLoveListResponse> get12AstrologyLove(@Query("myac") int myac, @Query("yourac") int yourac, @Query("mode") int mode, @Query("date") String date);

        @GET("v1/adRequest")
        Call<EntryResponse> getAdvertising(@Query("device") String device);

        @GET("v1/dailyPsychologyTitle")
        Call<LegacyDailyPsychologyResponse> getDailyPsychologyTitle(@Query("date") int date, @Query("count") int count, @Query("start") int start, @Query("device") String device);

        @GET("v1/timeline")
        Call<TimelineResponse> getTimeline(@Query("astro") String astro, @Query("shihai") String shihai, @Query("partner") String partner, @Query("birth") String birthday, @Query("sex") String sex, @Query("date") String date, @Query("term") String term, @Query("theme") String theme, @Query("device") String device);

        @GET("v2/psychologyWeeklyTitle")
        Call<ListResponse> getWeeklyPsychologyTitle(@Query("mode") int mode, @Query("count") int count);
    }
}
