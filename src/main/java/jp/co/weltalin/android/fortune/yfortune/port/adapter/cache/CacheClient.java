package jp.co.weltalin.android.fortune.yfortune.port.adapter.cache;

import app.fortune.AdRequestResponse;
import app.fortune.ApiCall;
import app.fortune.AstrologyLoveResponse;
import app.fortune.AstrologyResponse;
import app.fortune.DailyPsychologyTitleResponse;
import app.fortune.Get;
import app.fortune.Query;
import app.fortune.TimelineResponse;
import app.fortune.WeeklyPsychologyTitleResponse;

/**
 * Each implementation picks one endpoint of Service and wraps it as a typed call, so the cache
 * layer can treat every request the same way regardless of which response type T it yields.
 */
public interface CacheClient<T> {
    ApiCall<T> createCall(Service service);

    /**
     * Paths are relative, so the base URL decides the host; the astrology path is versioned
     * differently from the v1/v2/v4 ones and must be kept verbatim.
     */
    public interface Service {
        @Get("FortuneWebService/V4/get12astro")
        ApiCall<AstrologyResponse> get12Astrology(@Query("ac") int ac, @Query("mode") int mode, @Query("date") String date, @Query("bioFlag") int bioFlag);

        /**
         * myac and yourac are both zodiac numbers; the pair identifies one compatibility result,
         * so swapping them asks for a different answer.
         */
        @Get("v4/12love")
        ApiCall<AstrologyLoveResponse> get12AstrologyLove(@Query("myac") int myac, @Query("yourac") int yourac, @Query("mode") int mode, @Query("date") String date);

        @Get("v1/adRequest")
        ApiCall<AdRequestResponse> getAdvertising(@Query("device") String device);

        @Get("v1/dailyPsychologyTitle")
        ApiCall<DailyPsychologyTitleResponse> getDailyPsychologyTitle(@Query("date") int date, @Query("count") int count, @Query("start") int start, @Query("device") String device);

        @Get("v1/timeline")
        ApiCall<TimelineResponse> getTimeline(@Query("astro") String astro, @Query("shihai") String shihai, @Query("partner") String partner, @Query("birth") String birthday, @Query("sex") String sex, @Query("date") String date, @Query("term") String term, @Query("theme") String theme, @Query("device") String device);

        @Get("v2/psychologyWeeklyTitle")
        ApiCall<WeeklyPsychologyTitleResponse> getWeeklyPsychologyTitle(@Query("mode") int mode, @Query("count") int count);
    }
}
