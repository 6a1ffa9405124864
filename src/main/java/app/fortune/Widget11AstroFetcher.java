/*
 * Requests today's twelve-sign data for one sign and hands the first Asterism found to
 * FortuneWidgetService11 for the given widget. The request runs on the io scheduler and is
 * observed on the main thread. Results go to FirstMapConsumer, which is given this fetcher, and
 * errors go to WidgetErrorHandler11, which only prints them.
 */
package app.fortune;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;
import jp.co.weltalin.android.fortune.yfortune.widget.FortuneWidgetService11;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Widget11AstroFetcher {

    private final String tag = Widget11AstroFetcher.class.getSimpleName();

    FortuneWidgetService11 service;

    public Widget11AstroFetcher(FortuneWidgetService11 service) {
        this.service = service;
    }

    /**
     * Integer.valueOf never returns null, so this is true exactly when the value's string form
     * parses as an int. For example, 42 gives true and a JSON object gives false; a null value
     * throws NullPointerException.
     */
    static Boolean isNumeric(Object obj) {
        try {
            return Integer.valueOf(obj.toString()) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void fetchAstro(ZodiacSign sign, final int appWidgetId) {
        int dataType = 0;
        // Type 0 and today's date from DateUtils.getTodayInt are sent as arguments, and the
        // consumers run on the main thread, where the widget service is updated.
        ApiServiceFactory.createCacheService(service.getApplicationContext(), tag).get12Astro(sign.getId(), 1, String.valueOf(DateUtils.getTodayInt()), dataType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FirstMapConsumer(appWidgetId, this), new WidgetErrorHandler11());
    }

    // Numeric entries are skipped; the first object entry carries the asterism.
    void handleResponse(int appWidgetId, Map object) throws Exception {
        // An empty map, or one holding only numeric values, ends the loop without touching the
        // widget.
        for (Map.Entry entry : (Set<Map.Entry>) object.entrySet()) {
            Gson gson = new Gson();
            if (isNumeric(entry.getValue())) continue;
            // A non-numeric value that is not a JSON object throws here, and the exception leaves
            // handleResponse.
            JsonObject daily = ((JsonElement) entry.getValue()).getAsJsonObject();
            Asterism asterism = gson.fromJson(daily.get("Asterism"), Asterism.class);
            service.updateWidget(appWidgetId, asterism);
            // Only one widget update is made per response. Which entry counts as first follows the
            // iteration order of the Map passed in.
            break;
        }
    }
}
