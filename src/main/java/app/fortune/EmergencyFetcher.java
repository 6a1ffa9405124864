/*
 * Fetches emergency items for a request string by building a one-off loader whose call asks the
 * image client service for emergency data, then mapping a successful result into a list of items.
 */
package app.fortune;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.port.adapter.image.ImageClient;
import retrofit2.Call;

public class EmergencyFetcher implements ItemListSource {

    @Override
    public List<EmergencyItem> getItems(final String request) {
        ApiResult<EmergencyResponse> result = new AbstractImageLoader<EmergencyResponse>() {
            @Override
            public Call<EmergencyResponse> createCall(ImageClient.Service service) {
                return service.getEmergency(request);
            }
        }.load();
        // A failed load returns null rather than an empty list, so callers must check for null.
        return result.isSuccess() ? new EmergencyItemMapper().convert(result.getValue()) : null;
    }
}
