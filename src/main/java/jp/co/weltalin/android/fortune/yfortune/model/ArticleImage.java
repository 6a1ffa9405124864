/*
 * Gson model holding one image URL read from the JSON key url; Serializable so it can go into
 * Bundles.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArticleImage implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
