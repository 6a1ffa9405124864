package app.fortune;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.model.ZeroWeekly;

/**
 * The JSON key "entry" maps to a single ZeroWeekly.
 */
public class ZeroWeeklyErrorResponse extends BaseResponse {
    @SerializedName("entry")
    private ZeroWeekly result;

    /**
     * Null when the response JSON has no "entry" key.
     */
    public ZeroWeekly getResult() {
        return result;
    }
}
