package app.fortune;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.model.ZeroYearly;

/**
 * The JSON key "entry" maps to a single ZeroYearly.
 */
public class ZeroYearlyResponse extends BaseResponse {
    @SerializedName("entry")
    private ZeroYearly result;

    /**
     * Null when the response JSON has no "entry" key.
     */
    public ZeroYearly getResult() {
        return result;
    }
}
