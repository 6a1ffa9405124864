package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Type of a timeline entry: key names the section (e.g. "topic") and page the page within it.
 */
public class Type implements Serializable {
    @SerializedName("key")
    private String key;

    /**
     * Page is kept as text, exactly as the JSON gives it, not as a number.
     */
    @SerializedName("page")
    private String page;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
