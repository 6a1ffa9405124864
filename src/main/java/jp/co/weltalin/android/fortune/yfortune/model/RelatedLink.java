/*
 * Gson model wrapping the Link objects under the JSON key link; the getter returns null when that
 * key was absent.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RelatedLink implements Serializable {
    @SerializedName("link")
    private List<Link> linkList;

    public List<Link> getLinkList() {
        return linkList;
    }
}
