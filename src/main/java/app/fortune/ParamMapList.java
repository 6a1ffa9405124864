/*
 * Parses a JSON array of objects into a list of ParamMaps. If an element is not an object, the
 * error is logged and parsing stops, keeping the elements already added.
 */
package app.fortune;

import java.util.ArrayList;

import org.json.JSONArray;

class ParamMapList extends ArrayList<ParamMap> {
    public static ParamMapList fromJson(String jsonStr) {
        ParamMapList novList = new ParamMapList();
        try {
            if (SensorUtil.isNonEmpty(jsonStr)) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    novList.add(ParamMap.fromJson(jsonArray.getJSONObject(i).toString()));
                }
            }
        } catch (Exception e) {
            SensorUtil.logError(SensorUtil.stackTraceOf(e));
        }
        return novList;
    }
    /**
     * Converts each map with its own toJSON, keeping the list order.
     */
    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        Integer size = this.size();
        for(Integer i=0; i<Integer.valueOf(size); ++i) {
            jsonArray.put(this.get(i).toJSON());
        }
        return jsonArray;
    }
}
