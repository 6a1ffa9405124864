/*
 * Groups two ad slots as read by Gson: the "infeed" array fills timelineAdList and the
 * "brandpanel" object fills brandPanel. Either field stays null when its key is missing from the
 * JSON.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdTop implements Serializable {
    @SerializedName("infeed") List<Ad> timelineAdList;
    @SerializedName("brandpanel") Ad brandPanel;

    public Ad getBrandPanel() {
        return brandPanel;
    }

    public List<Ad> getTimelineAdList() {
        return timelineAdList;
    }

    public void setBrandPanel(Ad brandPanel) {
        this.brandPanel = brandPanel;
    }

    public void setTimelineAdList(List<Ad> timelineAdList) {
        this.timelineAdList = timelineAdList;
    }
}
