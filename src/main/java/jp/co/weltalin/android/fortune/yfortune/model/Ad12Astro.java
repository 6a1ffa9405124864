/*
 * Groups two ad slots as read by Gson: the "infeed" JSON array fills timelineAdList and the
 * "middlerectangle" object fills rectangleAd. A key absent from the JSON leaves its field null.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Ad12Astro implements Serializable {
    @SerializedName("infeed") List<Ad> timelineAdList;
    @SerializedName("middlerectangle") Ad rectangleAd;

    public Ad getRectangleAd() {
        return rectangleAd;
    }

    public List<Ad> getTimelineAdList() {
        return timelineAdList;
    }

    public void setRectangleAd(Ad rectangleAd) {
        this.rectangleAd = rectangleAd;
    }

    public void setTimelineAdList(List<Ad> timelineAdList) {
        this.timelineAdList = timelineAdList;
    }
}
