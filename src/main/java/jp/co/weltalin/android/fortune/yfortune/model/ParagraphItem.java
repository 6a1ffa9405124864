/*
 * One paragraph item with body text, an optional section header and an Enclosure of media;
 * Favorite checks the first item's enclosure for an image.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

public class ParagraphItem {
    @SerializedName("body")
    private String body;
    /**
     * Null when the payload has no "enclosure" key, which is why Favorite null-checks it before
     * reading its items.
     */
    @SerializedName("enclosure")
    private Enclosure enclosure;
    @SerializedName("sectionHeader")
    private String sectionHeader;

    public String getBody() {
        return body;
    }

    public Enclosure getEnclosure() {
        return enclosure;
    }

    public String getSectionHeader() {
        return sectionHeader;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setEnclosure(Enclosure enclosure) {
        this.enclosure = enclosure;
    }

    public void setSectionHeader(String sectionHeader) {
        this.sectionHeader = sectionHeader;
    }
}
