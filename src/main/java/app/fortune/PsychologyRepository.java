/*
 * Fetches weekly and daily psychology titles through CachedApiClient and maps the responses into
 * title lists with WeeklyPsychologyMapper and DailyPsychologyMapper. Each query builds an
 * anonymous CachedApiClient whose createCall picks the Retrofit call from the cache service, and
 * fetchResult then yields an ApiResult.
 */
package app.fortune;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.port.adapter.cache.CacheClient;
import retrofit2.Call;

public class PsychologyRepository implements RangeQuery {
    @Override
    public List<WeeklyPsychologyTitle> queryByRange(final int type, final int index) {
        ApiResult<ListResponse> result = new CachedApiClient<ListResponse>() {
            @Override
            public Call<ListResponse> createCall(CacheClient.Service service) {
                return service.getWeeklyPsychologyTitle(type, index);
            }
        }.fetchResult();

        // A failed fetch returns null rather than an empty list, so callers must check for null;
        // the daily query below does the same.
        if (!result.isSuccess()) {
            return null;
        }
        return new WeeklyPsychologyMapper().convert(result.getValue());
    }

    @Override
    public List<DailyPsychologyTitle> queryByParams(final int year, final int month, final int day, final String type) {
        ApiResult<LegacyDailyPsychologyResponse> result = new CachedApiClient<LegacyDailyPsychologyResponse>() {
            @Override
            public Call<LegacyDailyPsychologyResponse> createCall(CacheClient.Service service) {
                return service.getDailyPsychologyTitle(year, month, day, type);
            }
        }.fetchResult();
        if (!result.isSuccess()) {
            return null;
        }
        return new DailyPsychologyMapper().convert(result.getValue());
    }
}
