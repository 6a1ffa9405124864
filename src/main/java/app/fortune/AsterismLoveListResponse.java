/*
 * Gson response wrapper that exposes the list of AsterismLove items read from the JSON "entry"
 * array.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.AsterismLove;

@Deprecated
public class AsterismLoveListResponse extends BaseResponse{
    @SerializedName("entry")
    private List<AsterismLove> entries;

    public List<AsterismLove> getEntries() {
        return entries;
    }
}
