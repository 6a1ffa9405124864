/*
 * Supplies a StringPair from the banner JSON. The banner is loaded synchronously through an
 * anonymous AbstractJsonImageLoader and then converted with BannerMapper.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.port.adapter.image.ImageClient;
import retrofit2.Call;

public class BannerRepository implements PairSource {

    @Override
    public StringPair getPair() {
        ApiResult<BannerItem> res = new AbstractJsonImageLoader<BannerItem>() {

            @Override
            public Call<BannerItem> createCall(ImageClient.Service service) {
                return service.getGettersBanner();
            }
        }.load();

        if (!res.isSuccess()) {
            // Callers receive null whenever the load does not succeed, including after an
            // exception inside load().
            return null;
        }

        return new BannerMapper().map(res.getValue());
    }
}
