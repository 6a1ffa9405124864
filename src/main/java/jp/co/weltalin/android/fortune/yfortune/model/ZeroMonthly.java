/*
 * Holds one monthly reading that Gson builds by filling each field from the JSON key named in its
 * SerializedName annotation, including the "fortune:" keys. Plain getters and setters read and
 * write that text exactly as received. The one derived value is getFortuneLocalDate, which parses
 * the raw date string into a LocalDate with the yyyyMMdd pattern.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

public class ZeroMonthly extends BaseModel {

    @SerializedName("title")
    private String title;
    @SerializedName("update")
    private String update;
    /**
     * Raw date text and the only field this class parses: getFortuneLocalDate reads it as year,
     * month and day digits in yyyyMMdd order, with no separators.
     */
    @SerializedName("fortune:date")
    private String date;
    @SerializedName("fortune:destiny")
    private String destiny;
    /**
     * monthDate is stored and returned as received, and nothing here parses it.
     */
    @SerializedName("fortune:monthDate")
    private String monthDate;
    @SerializedName("fortune:zeroConstellation")
    private String zeroConstellation;
    @SerializedName("fortune:ruleStar")
    private String ruleStar;
    @SerializedName("fortune:monthlyComment")
    private String monthlyComment;
    //上週
    @SerializedName("fortune:preWeeklyLink")
    private String preWeeklyLink;
    //来週
    @SerializedName("fortune:nextWeeklyLink")
    private String nextWeeklyLink;

    /**
     * The no-argument constructor leaves every field null. Gson or the setters must fill them
     * before the getters return anything else.
     */
    public ZeroMonthly() {

    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDestiny() {
        return destiny;
    }

    public void setDestiny(String destiny) {
        this.destiny = destiny;
    }

    public String getMonthDate() {
        return monthDate;
    }

    public void setMonthDate(String monthDate) {
        this.monthDate = monthDate;
    }

    public String getMonthlyComment() {
        return monthlyComment;
    }

    public void setMonthlyComment(String monthlyComment) {
        this.monthlyComment = monthlyComment;
    }

    public String getNextWeeklyLink() {
        return nextWeeklyLink;
    }

    public void setNextWeeklyLink(String nextWeeklyLink) {
        this.nextWeeklyLink = nextWeeklyLink;
    }

    public String getPreWeeklyLink() {
        return preWeeklyLink;
    }

    public void setPreWeeklyLink(String preWeeklyLink) {
        this.preWeeklyLink = preWeeklyLink;
    }

    public String getRuleStar() {
        return ruleStar;
    }

    public void setRuleStar(String ruleStar) {
        this.ruleStar = ruleStar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getZeroConstellation() {
        return zeroConstellation;
    }

    public void setZeroConstellation(String zeroConstellation) {
        this.zeroConstellation = zeroConstellation;
    }

    /**
     * Parses the date field, not monthDate or update, with the yyyyMMdd pattern. What happens on
     * null or malformed text depends on DateUtils.parseDate.
     */
    public LocalDate getFortuneLocalDate() {
        return DateUtils.parseDate(date, "yyyyMMdd");
    }
}
