/*
 * Wraps the "item" array of an enclosure as a list of EnclosureItem media entries.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Enclosure {
    /**
     * Favorite reads only element 0 of this list when choosing an image.
     */
    @SerializedName("item")
    private List<EnclosureItem> enclosureItemList;

    public List<EnclosureItem> getEnclosureItemList() {
        return enclosureItemList;
    }

    public void setEnclosureItemList(List<EnclosureItem> enclosureItemList) {
        this.enclosureItemList = enclosureItemList;
    }
}
