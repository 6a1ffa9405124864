/*
 * Turns a JSON object string into a DataMap, copying each top-level key and value through
 * putChecked. Null or empty input gives an empty map; a parse or copy failure is logged, not
 * thrown, and any keys copied before it stay in the result.
 */
package app.fortune;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonParams extends DataMap {
    static JsonParams parse(String s) {
        final JsonParams result = new JsonParams();
        try {
            if (SensorUtil.isNonEmpty(s)) {
                final JSONObject json = new JSONObject(s);
                @SuppressWarnings("unchecked")
                final Iterator<String> i = json.keys();
                while (i.hasNext()) {
                    final String k = i.next();
                    result.putChecked(k, json.get(k));
                }
            }
        } catch (Exception e) {
            SensorUtil.logError(SensorUtil.stackTraceOf(e));
        }
        return result;
    }
}
