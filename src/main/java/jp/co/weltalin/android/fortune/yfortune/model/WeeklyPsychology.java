/*
 * Holds one entry of the weekly psychology test feed, filled by Gson and marked @Deprecated. Dates
 * arrive as strings. getFortuneLocalDate turns fortuneDate into a LocalDate through DateUtils on
 * each call and caches nothing.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

@Deprecated
public class WeeklyPsychology extends BaseModel {
    @SerializedName("title")
    private String title;

    @SerializedName("updated")
    private String updated;

    /**
     * Expected as a four-digit year, two-digit month and two-digit day separated by hyphens, which
     * is the form getFortuneLocalDate parses.
     */
    @SerializedName("fortune:date")
    private String fortuneDate;

    @SerializedName("fortune:title")
    private String fortuneTitle;

    @SerializedName("fortune:lead")
    private String fortuneLead;

    public String getFortuneDate() {
        return fortuneDate;
    }

    public String getFortuneLead() {
        return fortuneLead;
    }

    public LocalDate getFortuneLocalDate() {
        // Uses the hyphenated pattern, unlike ZeroDaily's unseparated one. A later setFortuneDate
        // changes what the next call returns.
        return DateUtils.parseDate(fortuneDate, "yyyy-MM-dd");
    }

    public String getFortuneTitle() {
        return fortuneTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated() {
        return updated;
    }

    public void setFortuneDate(String fortuneDate) {
        this.fortuneDate = fortuneDate;
    }

    public void setFortuneLead(String fortuneLead) {
        this.fortuneLead = fortuneLead;
    }

    public void setFortuneTitle(String fortuneTitle) {
        this.fortuneTitle = fortuneTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
