/*
 * Deprecated Gson response exposing the raw "entry" list of daily psychology items. The getter
 * returns the list itself, or null if the key was absent.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychology;

@Deprecated
public class LegacyDailyPsychologyResponse extends BaseResponse {
    @SerializedName("entry")
    private List<DailyPsychology> entries;

    public List<DailyPsychology> getEntries() {
        return entries;
    }
}
