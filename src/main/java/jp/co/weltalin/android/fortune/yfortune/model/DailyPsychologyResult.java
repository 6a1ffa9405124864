/*
 * Holds the outcome of a daily psychology question: date, result text, image URL, the selected
 * choice, title and login value. The date is stored as a raw yyyy-MM-dd string and turned into a
 * LocalDate on request through DateUtils.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

public class DailyPsychologyResult extends BaseModel {
    @SerializedName("fortune:date")
    private String fortuneDate;
    @SerializedName("fortune:imageUrl")
    private String fortuneImageUrl;
    /**
     * A String here, whereas the question and entry classes type the same "fortune:login" key as
     * Integer.
     */
    @SerializedName("fortune:login")
    private String fortuneLogin;
    @SerializedName("fortune:result")
    private String fortuneResult;
    @SerializedName("fortune:selected")
    private String fortuneSelected;
    @SerializedName("fortune:title")
    private String fortuneTitle;

    public String getFortuneDate() {
        return fortuneDate;
    }

    public String getFortuneImageUrl() {
        return fortuneImageUrl;
    }

    public LocalDate getFortuneLocalDate() {
        // Uses the same yyyy-MM-dd pattern as DailyPsychology and reparses on every call, so it
        // follows setFortuneDate.
        String format = "yyyy-MM-dd";
        return DateUtils.parseDate(this.fortuneDate, format);
    }

    public String getFortuneLogin() {
        return fortuneLogin;
    }

    public String getFortuneResult() {
        return fortuneResult;
    }

    public String getFortuneSelected() {
        return fortuneSelected;
    }

    public String getFortuneTitle() {
        return fortuneTitle;
    }

    public void setFortuneDate(String fortuneDate) {
        this.fortuneDate = fortuneDate;
    }

    public void setFortuneImageUrl(String fortuneImageUrl) {
        this.fortuneImageUrl = fortuneImageUrl;
    }

    public void setFortuneLogin(String fortuneLogin) {
        this.fortuneLogin = fortuneLogin;
    }

    public void setFortuneResult(String fortuneResult) {
        this.fortuneResult = fortuneResult;
    }

    public void setFortuneSelected(String fortuneSelected) {
        this.fortuneSelected = fortuneSelected;
    }

    public void setFortuneTitle(String fortuneTitle) {
        this.fortuneTitle = fortuneTitle;
    }
}
