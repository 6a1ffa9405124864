/*
 * Gson response whose "entry" array becomes the list of WeeklyPsychologyResult that getResults
 * returns as it is.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyResult;

public class PsychologyWeeklyResultResponse extends BaseResponse {
    @SerializedName("entry")
    private List<WeeklyPsychologyResult> results;

    public List<WeeklyPsychologyResult> getResults() {
        return results;
    }
}
