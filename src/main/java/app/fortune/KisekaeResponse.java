/*
 * Gson response whose JSON "entry" object is read into one Theme, which getTheme returns as it is.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.model.Theme;

public class KisekaeResponse extends BaseResponse {
    @SerializedName("entry")
    private Theme entry;

    public Theme getTheme() {
        return entry;
    }
}
