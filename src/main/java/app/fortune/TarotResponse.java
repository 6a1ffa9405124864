package app.fortune;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.model.Tarot;

/**
 * The JSON key "entry" maps to a single Tarot.
 */
public class TarotResponse extends BaseResponse {
    @SerializedName("entry")
    private Tarot tarot;

    /**
     * Null when the reply has no "entry" key.
     */
    public Tarot getTarot() {
        return tarot;
    }
}
