/*
 * Gson response for emergency notices. The list starts empty, so a missing "entry" key leaves an
 * empty list rather than null.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.Emergency;

public class EmergencyResponse extends BaseResponse {
    @SerializedName("entry") List<Emergency> entries = new ArrayList<>();
}
