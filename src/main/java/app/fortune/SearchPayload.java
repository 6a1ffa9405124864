package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.Timeline;

/**
 * Timeline search result; the same JSON as TimelineResponse. getTimelines never returns null.
 */
public class SearchPayload extends BaseResponse {
    @SerializedName("entry")
    private Body entry;

    public List<Timeline> getTimelines() {
        if (entry == null || entry.timelines == null) {
            // A fresh empty list on each call, so a caller adding to it does not affect later
            // calls.
            return new ArrayList<>();
        }
        return entry.timelines;
    }

    static class Body {
        @SerializedName("timelines")
        List<Timeline> timelines;

        /**
         * Parsed but not read by this class.
         */
        @SerializedName("update")
        String update;
    }
}
