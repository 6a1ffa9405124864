/*
 * Gson response whose "entry" array maps to the Getters list; getResults returns null when that
 * key is absent.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.Getters;

public class GettersResponse extends BaseResponse {
    @SerializedName("entry")
    private List<Getters> results;

    public List<Getters> getResults() {
        return results;
    }
}
