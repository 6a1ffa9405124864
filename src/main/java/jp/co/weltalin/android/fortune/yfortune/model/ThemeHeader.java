/*
 * Describes one theme entry that Gson fills from keys such as "button_on". It implements
 * Serializable, so the standard Java object streams can write it out. Identity rests only on key,
 * because equals and hashCode both use it. Two headers with the same key but different names or
 * images therefore compare equal, and a HashSet keeps just one of them.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThemeHeader implements Serializable {
    @SerializedName("key")
    private String key;

    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("button_on")
    private String buttonOn;

    @SerializedName("button_off")
    private String buttonOff;

    @SerializedName("name")
    private String name;

    @Override
    public boolean equals(Object o) {
        // Any object that is not a ThemeHeader, null included, gives false. The key on this
        // instance must be set, because equals is called on it.
        if (o instanceof ThemeHeader) {
            return key.equals(((ThemeHeader)o).getKey());
        }
        return false;
    }

    public String getButtonOff() {
        return buttonOff;
    }

    public String getButtonOn() {
        return buttonOn;
    }

    public String getEnd() {
        return end;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getStart() {
        return start;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int hashCode() {
        // Hashes the same key that equals compares, which keeps HashMap and HashSet lookups
        // consistent with equality.
        return key.hashCode();
    }

    public void setButtonOff(String buttonOff) {
        this.buttonOff = buttonOff;
    }

    public void setButtonOn(String buttonOn) {
        this.buttonOn = buttonOn;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
