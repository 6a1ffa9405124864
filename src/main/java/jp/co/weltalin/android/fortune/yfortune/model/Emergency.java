/*
 * Describes an emergency notice from the feed: title text with alignment and color, a target URL
 * and the OS it targets. isForAndroid decides whether the notice applies on this platform.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

public class Emergency {
    @SerializedName("fortune:osType")
    private String osType;
    /**
     * The only key here without the "fortune:" prefix.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("fortune:titleAlign")
    private String titleAlign;
    @SerializedName("fortune:titleColor")
    private String titleColor;
    @SerializedName("fortune:url")
    private String url;

    public String getOsType() {
        return osType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAlign() {
        return titleAlign;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForAndroid() {
        // The match is exact and case-sensitive: only "iOS" excludes a notice, so "ios", "Android"
        // or an empty string all count as Android.
        return !osType.equals("iOS");
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleAlign(String titleAlign) {
        this.titleAlign = titleAlign;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
