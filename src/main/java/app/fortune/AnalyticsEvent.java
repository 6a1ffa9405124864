/*
 * Holds one analytics event and turns it into the compact JSON object that is queued and sent.
 * populate fills the fields, stamping the current wall-clock time into both the event and its page
 * parameters. toJson then writes them under short keys and leaves out any optional section that is
 * empty.
 */
package app.fortune;

import org.json.JSONException;
import org.json.JSONObject;

class AnalyticsEvent {
    public EventType type;
    public JsonParams pageParams = new JsonParams();
    public ParamMapList linkViews = null;
    public EventParams clickInfo = null;
    public String typeName = null;
    public String eventTime = null;
    public String timeSeconds = null;
    public String timeMillis = null;

    /**
     * eventTimeInput is stored as given, while the send timestamp is the current time split into
     * whole seconds and a millisecond remainder. For example, 1700000000123 ms gives timeSeconds
     * "1700000000" and timeMillis "123".
     */
    public void populate(EventType et, long eventTimeInput, JsonParams pp, ParamMapList lv, EventParams ci) {
        this.type = et;
        this.typeName = et.toString();
        this.eventTime = String.valueOf(eventTimeInput);

        long currentTimeMillis = System.currentTimeMillis();
        this.timeSeconds = String.valueOf((int) (currentTimeMillis / 1000));
        this.timeMillis = String.valueOf((int) (currentTimeMillis % 1000));

        // A null or empty pp keeps the fresh default map, so "_ts" and "_ms" are always added. A
        // non-empty pp is used by reference, so the caller's map receives them too.
        if (pp != null && pp.size() > 0) this.pageParams = pp;
        this.pageParams.put("_ts", this.timeSeconds);
        this.pageParams.put("_ms", this.timeMillis);
        // linkViews and clickInfo stay null unless non-empty input is given, which lets toJson
        // omit "lv" and "ci".
        if (lv != null && lv.size() > 0) this.linkViews = lv;
        if (ci != null && ci.size() > 0) this.clickInfo = ci;
    }
    /**
     * A JSONException discards any partly built object and yields an empty one.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("s", eventTime);
            jsonObject.put("t", typeName);
            jsonObject.put("_ts", this.timeSeconds);
            jsonObject.put("_ms", this.timeMillis);
            if (pageParams != null && pageParams.size() > 0)
                jsonObject.put("pp", pageParams.toJSON());
            if (linkViews != null && linkViews.size() > 0)
                jsonObject.put("lv", linkViews.toJsonArray());
            if (clickInfo != null && clickInfo.size() > 0)
                jsonObject.put("ci", clickInfo.toJSON());
        } catch (JSONException e) {
            SensorUtil.logError(SensorUtil.stackTraceOf(e));
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * toString supplies the wire codes written under "t". DUMMY events are never persisted; the
     * buffer worker treats them only as a wake-up.
     */
    enum EventType {
        EVENT, CLICK, LINKVIEWS, DUMMY;

        public String toString() {
            switch (this) {
                case EVENT:
                    return "ev";
                case CLICK:
                    return "cl";
                case LINKVIEWS:
                    return "lv";
                case DUMMY:
                    return "dummy";
                default: return "";
            }
        }
    }
}
