package app.fortune;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.model.ZeroDaily;

/**
 * The JSON key "entry" maps to a single ZeroDaily.
 */
public class ZeroDailyResponse extends BaseResponse {
    @SerializedName("entry")
    private ZeroDaily result;

    /**
     * Null when the response JSON has no "entry" key.
     */
    public ZeroDaily getResult() {
        return result;
    }
}
