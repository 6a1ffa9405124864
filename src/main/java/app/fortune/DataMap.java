/*
 * Holds string-keyed values in a concurrent map and turns them into a JSONObject. Values enter
 * through two gates: putValue stores the string form only after DeviceInfo accepts both key and
 * value, while put and putChecked keep the original object whenever the key and the value's string
 * form are non-empty. toJSON walks the map and converts nested DataMap and ParamMapList values
 * recursively, so subclasses can be nested inside one another. Equality and hashing are based on
 * the map contents.
 */
package app.fortune;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

abstract class DataMap {

    /**
     * ConcurrentHashMap rejects null values, so the put methods either replace a null value with
     * "" or skip it before storing.
     */
    private ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<String, Object>();

    public DataMap() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DataMap obj = (DataMap) o;
        // Two instances of the same class are equal when their entries match or, failing that,
        // when their printed forms match; a null map equals only another null map.
        if (this.data != null ? (!this.data.equals(obj.data) && !this.toString().equals(obj.toString())) : obj.data != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = 31 * hash + (this.data != null ? this.data.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return data.toString();
    }

    protected Set<Map.Entry<String, Object>> entries() {
        return this.data.entrySet();
    }

    protected void putAll(HashMap<String, String> map) {
        this.data.putAll(map);
    }

    /**
     * Stores value.toString(), not the object itself, so toJSON later emits a string. A null value
     * becomes "" and is stored only if checkValue accepts it. Returns the original value on
     * success and null when either check rejects it.
     */
    protected Object putValue(String key, Object value) {
        if(DeviceInfo.checkParamKey(key)) {
            String allowedValue = value != null? value.toString():"";
            if (DeviceInfo.checkValue(allowedValue)) {
                data.put(key, allowedValue);
                return value;
            }
        }
        return null;
    }

    public Object putValue(String key, String value){
        // The cast selects the protected Object overload, so this method does not call itself.
        return putValue(key, (Object)value);
    }

    protected ConcurrentHashMap<String, Object> getData() {
        return data;
    }

    protected void putAll(ConcurrentHashMap<String, Object> data) {
        this.data.putAll(data);
    }

    public JSONObject toJSON() {
        return toJSON(data);
    }

    protected int size() { return this.data.size(); }

    public Object putLong(String key, long value){
        // For example, 1500L is stored as the string "1500" through the checked putValue path.
        return putValue(key, Long.toString(value));
    }

    public Object put(String key, Object value){
        return putChecked(key, value);
    }

    /**
     * A JSONObject is returned as is. A JsonParams, ParamMap or EventParams contributes its
     * backing map, as does a ConcurrentHashMap or LinkedHashMap passed directly. Any other type,
     * such as a plain HashMap or null, yields an empty object.
     */
    protected JSONObject toJSON(Object obj) {
        if(obj instanceof JSONObject) {
             return (JSONObject) obj;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            Map<String, Object> map = null;
            if (obj instanceof JsonParams || obj instanceof ParamMap || obj instanceof EventParams){
                map = ((DataMap)obj).getData();
            }

            else if (obj instanceof ConcurrentHashMap){
                map = (Map<String, Object>) obj;
            }
            else if (obj instanceof LinkedHashMap) {
                map = (LinkedHashMap) obj;
            }
            if(map == null) {
                return jsonObject;
            }

            // Strings are copied as they are, ParamMapList values become JSON arrays, DataMap
            // values recurse into nested objects, and anything else is handed to JSONObject.put
            // unchanged.
            for(Map.Entry entry : map.entrySet()) {
                Object value = map.get(entry.getKey());
                if (value instanceof String) {
                    jsonObject.put((String) entry.getKey(), value.toString());
                    continue;
                }
                if (value instanceof ParamMapList){
                    jsonObject.put((String) entry.getKey(), ((ParamMapList)value).toJsonArray());
                    continue;
                }
                if (value instanceof DataMap) {
                    jsonObject.put((String) entry.getKey(), toJSON(value));
                    continue;
                }
                jsonObject.put((String) entry.getKey(), value);
            }
        } catch(Exception e) {
            SensorUtil.logError(SensorUtil.stackTraceOf(e));
            // A failure partway through discards the entries already copied, so callers get either
            // the full object or an empty one.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Unlike putValue, this keeps the original object, so a nested DataMap or ParamMapList stays
     * structured. It is skipped when the key is empty or when the value is null or prints as "".
     */
    Object putChecked(String key, Object value) {
        if (SensorUtil.isNonEmpty(key)){
            String strValue = value != null? value.toString():"";
            if (SensorUtil.isNonEmpty(strValue)){
                data.put(key, value);
                return value;
            }
        }
        return null;
    }
    public String toJsonString(){
        return toJSON().toString();
    }

}
