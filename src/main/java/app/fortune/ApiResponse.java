/*
 * Response model that adds one Gson-mapped field, read from the JSON key "entry", to the base
 * response.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.model.ZeroMonthly;

public class ApiResponse extends BaseResponse {

    @SerializedName("entry")
    ZeroMonthly entry;

    public ZeroMonthly getEntry() {
        return entry;
    }

}
