package app.fortune;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.port.adapter.cache.CacheClient;

/**
 * Fetches astrology lists through the cache client. It returns null on a failed call, so callers
 * must tell failure apart from an empty list.
 */
public class AstrologyRepository implements AstrologySource {
   @Override
   public List<LoveAstrologyItem> getLoveAstrologies(final int code, final int type, final int mode, final String key) {
      ApiResult<LoveAstrologyResponse> result = (new CachedApiClient<LoveAstrologyResponse>() {
         @Override
         public ApiCall<LoveAstrologyResponse> createCall(CacheClient.Service service) {
            return service.get12AstrologyLove(code, type, mode, key);
         }
      }).fetchResult();
      // Null means the fetch failed. Only a successful result is mapped.
      return !result.isSuccess() ? null : (new LoveAffinityMapper()).map(result.getValue());
   }

   @Override
   public List<AstrologyItem> getAstrologies(final int code, final int type, final String key, final int mode) {
      ApiResult<AstrologyResponse> result = (new CachedApiClient<AstrologyResponse>() {
         @Override
         public ApiCall<AstrologyResponse> createCall(CacheClient.Service service) {
            return service.get12Astrology(code, type, key, mode);
         }
      }).fetchResult();
      return !result.isSuccess() ? null : (new ContentListMapper()).toContentList(result.getValue());
   }
}
