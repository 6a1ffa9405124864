package app.fortune;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Click information ("ci") of a click event: where the tapped link sits (sec, slk, _p) and extra
 * values such as pos.
 */
class EventParams extends DataMap {

    /**
     * Copies the top-level keys of a JSON object; invalid or empty input gives an empty map.
     */
    static EventParams fromJson(String jsonStr) {
        // Created outside the try, so every path, including a JSON parse error, returns a map and
        // never null.
        EventParams params = new EventParams();
        try {
            if (SensorUtil.isNonEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.putChecked(key, jsonObject.get(key));
                }
            }
        } catch (Exception e) {
            SensorUtil.logError(SensorUtil.stackTraceOf(e));
        }
        return params;
    }

    /**
     * The three link identifiers go through putChecked under the keys sec, slk and _p.
     */
    void putIdentifiers(String sec, String slk, String p) {
        putChecked("sec", sec);
        putChecked("slk", slk);
        putChecked("_p", p);
    }
}
