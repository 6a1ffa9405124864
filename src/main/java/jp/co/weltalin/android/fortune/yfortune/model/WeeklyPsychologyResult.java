/*
 * Holds the result text for one weekly psychology test, filled by Gson. Its fortuneDate is a
 * hyphenated year-month-day string that getFortuneLocalDate parses through DateUtils on every
 * call.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

public class WeeklyPsychologyResult extends BaseModel {
    @SerializedName("title")
    private String title;

    @SerializedName("updated")
    private String updated;

    @SerializedName("fortune:date")
    private String fortuneDate;

    /**
     * The title and lead of the result both stay null when the feed leaves out their key.
     */
    @SerializedName("fortune:resultTitle")
    private String resultTitle;

    @SerializedName("fortune:resultLead")
    private String resultLead;

    public String getFortuneDate() {
        return fortuneDate;
    }

    public LocalDate getFortuneLocalDate() {
        // Nothing is cached, so a later setFortuneDate changes what the next call returns.
        return DateUtils.parseDate(fortuneDate, "yyyy-MM-dd");
    }

    public String getResultLead() {
        return resultLead;
    }

    public String getResultTitle() {
        return resultTitle;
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

    public void setResultLead(String resultLead) {
        this.resultLead = resultLead;
    }

    public void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
