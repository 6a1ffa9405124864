/*
 * Holds one tarot reading that Gson fills from a feed whose keys carry a "fortune:" prefix. Two
 * getters derive values instead of returning a field: a share snippet cut from the lead, and a
 * boolean form of the reverse flag.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

public class Tarot extends BaseModel {
    @SerializedName("title")
    private String title;

    @SerializedName("update")
    private String update;

    @SerializedName("fortune:lead")
    private String lead;

    @SerializedName("fortune:addition")
    private String addition;

    @SerializedName("fortune:comment")
    private String comment;

    private Integer tarotId;
    private Integer reverse;

    public String getAddition() {
        return addition;
    }

    public String getComment() {
        return comment;
    }

    public String getLead() {
        return lead;
    }

    public Integer getReverse() {
        return reverse;
    }

    /**
     * Caps the lead at 30 UTF-16 characters: a 45-character lead yields its first 30, and a
     * 20-character lead comes back whole. The lead must be set first.
     */
    public String getShareMessage() {
        return (lead.length() > 30) ? lead.substring(0, 30) : lead;
    }

    public Integer getTarotId() {
        return tarotId;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate() {
        return update;
    }

    /**
     * True only when reverse holds 1, so 0, 2 or any other value gives false. Uses Integer.equals,
     * so reverse must be set first.
     */
    public boolean isReverse() {
        return reverse.equals(1);
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public void setReverse(Integer reverse) {
        this.reverse = reverse;
    }

    public void setTarotId(Integer tarotId) {
        this.tarotId = tarotId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
