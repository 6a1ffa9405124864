package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychology;

/**
 * Weekly psychology titles; "entry" is a JSON array.
 */
public class ListResponse extends BaseResponse {
    @SerializedName("entry")
    private List<WeeklyPsychology> items;

    /**
     * Null, not an empty list, when "entry" is missing.
     */
    public List<WeeklyPsychology> getItems() {
        return items;
    }
}
