/*
 * Holds one advertisement entry as read by Gson: each field is filled from the JSON key named in
 * its SerializedName annotation. The getters and setters read and replace the stored values with
 * no checks or conversion. Because it is Serializable, it can go through Java serialization
 * together with the ad containers that hold it.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ad implements Serializable {
    @SerializedName("cp") private String cp;
    @SerializedName("end") private String end;
    /**
     * The ratios are boxed Integers, so a missing key leaves null, and unboxing that null into an
     * int throws NullPointerException.
     */
    @SerializedName("heightRatio") private Integer heightRatio;
    @SerializedName("image") private String image;
    /**
     * order, start and end stay raw strings; compared as text, an order of "10" sorts before "9".
     */
    @SerializedName("order") private String order;
    @SerializedName("start") private String start;
    @SerializedName("text") private String text;
    @SerializedName("url") private String url;
    @SerializedName("widthRatio") private Integer widthRatio;

    public String getCp() {
        return this.cp;
    }

    public String getEnd() {
        return this.end;
    }

    public Integer getHeightRatio() {
        return this.heightRatio;
    }

    public String getImage() {
        return this.image;
    }

    public String getOrder() {
        return this.order;
    }

    public String getStart() {
        return this.start;
    }


    public String getText() {
        return this.text;
    }

    public String getUrl() {
        return this.url;
    }

    public Integer getWidthRatio() {
        return this.widthRatio;
    }

    public void setCp(String value) {
        this.cp = value;
    }

    public void setEnd(String value) {
        this.end = value;
    }

    public void setHeightRatio(Integer value) {
        this.heightRatio = value;
    }

    public void setImage(String value) {
        this.image = value;
    }

    public void setOrder(String value) {
        this.order = value;
    }

    public void setStart(String value) {
        this.start = value;
    }

    public void setText(String value) {
        this.text = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public void setWidthRatio(Integer value) {
        this.widthRatio = value;
    }
}
