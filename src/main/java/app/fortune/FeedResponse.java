package app.fortune;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.model.EntryFeed;

/**
 * Response wrapped in a "feed" object whose "entry" payload type is T.
 */
public class FeedResponse<T> extends BaseResponse {
    @SerializedName("feed")
    private EntryFeed<T> feed;

    /**
     * Null when the response had no "feed" object.
     */
    public EntryFeed<T> getResult() {
        return feed;
    }
}
