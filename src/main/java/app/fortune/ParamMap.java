/*
 * Parses a JSON object string into a ParamMap, copying each top-level key with its value exactly
 * as org.json returns it, so nested objects stay JSONObject. Empty input gives an empty map. A
 * parse error is logged and returns the empty map.
 */
package app.fortune;

import java.util.Iterator;

import org.json.JSONObject;

class ParamMap extends DataMap {
    public static ParamMap fromJson(String jsonStr) {
        ParamMap pm = new ParamMap();
        try {
            if (SensorUtil.isNonEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                Iterator<String> keys = jsonObject.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    pm.put(key, jsonObject.get(key));
                }
            }
        } catch (Exception e) {
            SensorUtil.logError(SensorUtil.stackTraceOf(e));
        }
        return pm;
    }
}
