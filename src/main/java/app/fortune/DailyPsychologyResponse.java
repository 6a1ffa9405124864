/*
 * Gson response wrapper for the "entry" list of daily psychology results.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyResult;

public class DailyPsychologyResponse extends BaseResponse {
    @SerializedName("entry")    private List<DailyPsychologyResult> entries;

    public DailyPsychologyResult getFirstEntry() {
        // Throws if the list is empty, and throws a null pointer error if the "entry" key was
        // absent from the JSON.
        return entries.get(0);
    }

}
