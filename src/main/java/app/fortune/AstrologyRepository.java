/*
 * Fetches love-affinity and general astrology lists through a cached API client and maps each
 * response into list models. Each method builds an anonymous CachedApiClient whose createCall
 * picks the service endpoint, then runs fetchResult. A failed result returns null instead of a
 * list, so callers must null-check.
 */
package app.fortune;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.port.adapter.cache.CacheClient;
import retrofit2.Call;

public class AstrologyRepository implements AstrologySource {
   @Override
   public List<LoveAffinity> getLoveAstrologies(final int code, final int type, final int mode, final String key) {
      // createCall receives only the service, so the request arguments come from the captured
      // final parameters.
      ApiResult<AsterismLoveListResponse> result = (new CachedApiClient<AsterismLoveListResponse>() {
         @Override
         public Call<AsterismLoveListResponse> createCall(CacheClient.Service service) {
            return service.get12AstrologyLove(code, type, mode, key);
         }
      }).fetchResult();
      return !result.isSuccess() ? null : (new LoveAffinityMapper()).map(result.getValue());
   }

   @Override
   public List<SortableItem> getAstrologies(final int code, final int type, final String key, final int mode) {
      ApiResult<AstrologyResponse> result = (new CachedApiClient<AstrologyResponse>() {
         @Override
         public Call<AstrologyResponse> createCall(CacheClient.Service service) {
            // The parameter order differs from getLoveAstrologies: key comes before mode here, and
            // it is passed to get12Astrology in that order.
            return service.get12Astrology(code, type, key, mode);
         }
      }).fetchResult();
      return !result.isSuccess() ? null : (new ContentListMapper()).toContentList(result.getValue());
   }
}
