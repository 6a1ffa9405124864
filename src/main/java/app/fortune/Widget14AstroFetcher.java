/*
 * Requests type-2 astrology data for one sign with the fixed string "0,5" and sends every Asterism
 * found, as a list, to FortuneWidgetService14 for the given widget. Work runs on the io scheduler
 * and results arrive on the main thread. SecondMapConsumer handles results with this fetcher, and
 * Widget14ErrorConsumer handles errors.
 */
package app.fortune;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetService14;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Widget14AstroFetcher {

    private final String tag = Widget14AstroFetcher.class.getSimpleName();

    FortuneWidgetService14 service;

    public Widget14AstroFetcher(FortuneWidgetService14 service) {
        this.service = service;
    }

    /**
     * Integer.valueOf never returns null, so this is true exactly when the value's string form
     * parses as an int. For example, 3 gives true and a JSON object gives false; a null value
     * throws NullPointerException.
     */
    static Boolean isNumeric(Object obj) {
        try {
            return Integer.valueOf(obj.toString()) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Collects the asterism of every non-numeric entry.
    void handleResponse(int appWidgetId, Map object) throws Exception {
        // The list is passed to the service even when empty, so a map with only numeric values
        // still produces an update with zero items.
        ArrayList<Asterism> asterism_list = new ArrayList<Asterism>();
        for (Map.Entry entry : (Set<Map.Entry>) object.entrySet()) {
            Gson gson = new Gson();
            if (isNumeric(entry.getValue())) continue;
            JsonObject daily = ((JsonElement) entry.getValue()).getAsJsonObject();
            // The list follows the map's iteration order. A missing "Asterism" key adds null,
            // since Gson returns null for a null JsonElement.
            asterism_list.add(gson.fromJson(daily.get("Asterism"), Asterism.class));
        }
        service.updateWidget(appWidgetId, asterism_list);
    }

    static void onFetchError(Throwable error) throws Exception {
        error.printStackTrace();
    }

    public void fetchAstro(ZodiacSign sign, int appWidgetId) {
        int dataType = 2;
        // Unlike the other fetchers, the date argument here is the literal "0,5", and the last
        // argument is 0.
        ApiServiceFactory.createCacheService(service.getApplicationContext(), tag).get12Astro(sign.getId(), dataType, "0,5", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SecondMapConsumer(appWidgetId, this), new Widget14ErrorConsumer());
    }

}
