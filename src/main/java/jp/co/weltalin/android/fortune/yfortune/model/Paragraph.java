/*
 * Holds a paragraph's items from the "item" object, keyed by integer, and offers them as a list of
 * ParagraphItem values.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Paragraph {
    @SerializedName("item")
    private Map<Integer, ParagraphItem> itemList;

    public Map<Integer, ParagraphItem> getItemList() {
        return itemList;
    }

    public List<ParagraphItem> getParagraphItemList() {
        List<ParagraphItem> paragraphItemList = new ArrayList<>();
        // Copies the values into a new list on each call, in the map's own iteration order;
        // itemList must be non-null, and changes to the returned list do not touch the map.
        for (Map.Entry<Integer, ParagraphItem> entry : itemList.entrySet()) {
            paragraphItemList.add(entry.getValue());
        }
        return paragraphItemList;
    }

    public void setItemList(Map<Integer, ParagraphItem> itemList) {
        this.itemList = itemList;
    }
}
