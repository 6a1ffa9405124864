package app.fortune;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Data collected with each page view: the app's package and version, and the values added (for
 * instance a custom user agent).
 */
class PageDataCollector {

    private final List<String> values = new ArrayList<>();
    private String app = "";

    synchronized void init(Context context) {
        app = context.getPackageName() + "/" + DeviceInfo.getAppVersionCode(context);
    }

    synchronized void add(String src) {
        // Nulls and duplicates are dropped, and the order of first addition is kept.
        if (src != null && !values.contains(src)) {
            values.add(src);
        }
    }

    synchronized String getData() {
        StringBuilder sb = new StringBuilder(app);
        for (String value : values) {
            // Example: app "a.b/12" with values x and y gives "a.b/12,x,y".
            sb.append(',').append(value);
        }
        return sb.toString();
    }
}
