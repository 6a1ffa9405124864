/*
 * Holds one daily reading that Gson fills from keys with a "fortune:" prefix. Five areas (general,
 * job, love, money and health) each carry the same six strings: a comment, a point, and a lucky
 * day and an unlucky day, each with its own link. Every value stays a String, scores included. The
 * only derived value is getFortuneLocalDate, which parses date on each call. The previous and next
 * daily links are kept exactly as the feed gives them.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

public class ZeroDaily extends BaseModel {
    @SerializedName("title")
    private String title;

    /**
     * The key is "update" here, unlike the "updated" key in the weekly psychology models, and Gson
     * matches only the exact spelling.
     */
    @SerializedName("update")
    private String update;

    /**
     * Expected as eight unseparated digits, year then month then day, which is the form
     * getFortuneLocalDate parses. The hyphenated form used by the weekly models does not fit this
     * pattern.
     */
    @SerializedName("fortune:date")
    private String date;

    /**
     * Kept as a raw string; nothing here parses it or checks it against date.
     */
    @SerializedName("fortune:startWeekDate")
    private String startWeekDate;

    /**
     * The links to the neighbouring days are stored as given, with no check that they point at
     * adjacent dates.
     */
    @SerializedName("fortune:nextDailyLink")
    private String nextDailyLink;

    @SerializedName("fortune:preDailyLink")
    private String preDailyLink;

    /**
     * Sign, ruling star and destiny stay raw strings; the ZodiacSign and Ruler enums that User
     * uses are not applied here.
     */
    @SerializedName("fortune:zeroConstellation")
    private String zeroConstellation;

    @SerializedName("fortune:ruleStar")
    private String ruleStar;

    @SerializedName("fortune:destiny")
    private String destiny;

    /**
     * The lucky items sit outside the five area groups, so they form one set for the whole
     * reading.
     */
    @SerializedName("fortune:luckyColor")
    private String luckyColor;

    @SerializedName("fortune:luckyFood")
    private String luckyFood;

    @SerializedName("fortune:luckyCharm")
    private String luckyCharm;

    /**
     * The point is a String even though it reads as a score. Callers must parse it before any
     * arithmetic, and a missing key leaves it null rather than zero.
     */
    @SerializedName("fortune:generalPoint")
    private String generalPoint;

    @SerializedName("fortune:generalComment")
    private String generalComment;

    @SerializedName("fortune:generalLuckyDay")
    private String generalLuckyDay;

    /**
     * Each lucky or unlucky day is paired with the link that follows it. The two are set and read
     * separately, so one can be present without the other.
     */
    @SerializedName("fortune:generalLuckyLink")
    private String generalLuckyLink;

    @SerializedName("fortune:generalUnluckyDay")
    private String generalUnluckyDay;

    @SerializedName("fortune:generalUnluckyLink")
    private String generalUnluckyLink;

    /**
     * The job fields list the comment before the point, the reverse of the general group.
     * Declaration order has no effect on how Gson matches keys.
     */
    @SerializedName("fortune:jobComment")
    private String jobComment;

    @SerializedName("fortune:jobPoint")
    private String jobPoint;

    @SerializedName("fortune:jobLuckyDay")
    private String jobLuckyDay;

    @SerializedName("fortune:jobLuckyLink")
    private String jobLuckyLink;

    @SerializedName("fortune:jobUnluckyDay")
    private String jobUnluckyDay;

    @SerializedName("fortune:jobUnluckyLink")
    private String jobUnluckyLink;

    /**
     * The love group repeats the six-key layout. Gson matches each key exactly, so a key missing
     * from the feed leaves its field null.
     */
    @SerializedName("fortune:loveComment")
    private String loveComment;

    @SerializedName("fortune:lovePoint")
    private String lovePoint;

    @SerializedName("fortune:loveLuckyDay")
    private String loveLuckyDay;

    @SerializedName("fortune:loveLuckyLink")
    private String loveLuckyLink;

    @SerializedName("fortune:loveUnluckyDay")
    private String loveUnluckyDay;

    @SerializedName("fortune:loveUnluckyLink")
    private String loveUnluckyLink;

    /**
     * The money group has the same six keys and the same String types.
     */
    @SerializedName("fortune:moneyComment")
    private String moneyComment;

    @SerializedName("fortune:moneyPoint")
    private String moneyPoint;

    @SerializedName("fortune:moneyLuckyDay")
    private String moneyLuckyDay;

    @SerializedName("fortune:moneyLuckyLink")
    private String moneyLuckyLink;

    @SerializedName("fortune:moneyUnluckyDay")
    private String moneyUnluckyDay;

    @SerializedName("fortune:moneyUnluckyLink")
    private String moneyUnluckyLink;

    /**
     * The health group closes the set of five areas. Adding a sixth area means a field, a getter
     * and a setter for each of the six keys.
     */
    @SerializedName("fortune:healthComment")
    private String healthComment;

    @SerializedName("fortune:healthPoint")
    private String healthPoint;

    @SerializedName("fortune:healthLuckyDay")
    private String healthLuckyDay;

    @SerializedName("fortune:healthLuckyLink")
    private String healthLuckyLink;

    @SerializedName("fortune:healthUnluckyDay")
    private String healthUnluckyDay;

    @SerializedName("fortune:healthUnluckyLink")
    private String healthUnluckyLink;

    public String getDate() {
        return date;
    }

    public String getDestiny() {
        return destiny;
    }

    public LocalDate getFortuneLocalDate() {
        // Parses date with the unseparated pattern on every call. Nothing is cached, so setDate
        // takes effect on the next call, and a hyphenated string does not fit this pattern.
        return DateUtils.parseDate(date, "yyyyMMdd");
    }

    public String getGeneralComment() {
        return generalComment;
    }

    public String getGeneralLuckyDay() {
        return generalLuckyDay;
    }

    public String getGeneralLuckyLink() {
        return generalLuckyLink;
    }

    /**
     * Returns the score text unchanged; turning it into a number is left to the caller.
     */
    public String getGeneralPoint() {
        return generalPoint;
    }

    public String getGeneralUnluckyDay() {
        return generalUnluckyDay;
    }

    public String getGeneralUnluckyLink() {
        return generalUnluckyLink;
    }

    public String getHealthComment() {
        return healthComment;
    }

    public String getHealthLuckyDay() {
        return healthLuckyDay;
    }

    public String getHealthLuckyLink() {
        return healthLuckyLink;
    }

    /**
     * Returns the raw score text for health, under the same rule as the other point getters.
     */
    public String getHealthPoint() {
        return healthPoint;
    }

    public String getHealthUnluckyDay() {
        return healthUnluckyDay;
    }

    public String getHealthUnluckyLink() {
        return healthUnluckyLink;
    }

    public String getJobComment() {
        return jobComment;
    }

    public String getJobLuckyDay() {
        return jobLuckyDay;
    }

    public String getJobLuckyLink() {
        return jobLuckyLink;
    }

    public String getJobPoint() {
        return jobPoint;
    }

    public String getJobUnluckyDay() {
        return jobUnluckyDay;
    }

    public String getJobUnluckyLink() {
        return jobUnluckyLink;
    }

    public String getLoveComment() {
        return loveComment;
    }

    public String getLoveLuckyDay() {
        return loveLuckyDay;
    }

    public String getLoveLuckyLink() {
        return loveLuckyLink;
    }

    /**
     * The love score stays text, so compare it as a number only after parsing.
     */
    public String getLovePoint() {
        return lovePoint;
    }

    public String getLoveUnluckyDay() {
        return loveUnluckyDay;
    }

    public String getLoveUnluckyLink() {
        return loveUnluckyLink;
    }

    public String getLuckyCharm() {
        return luckyCharm;
    }

    public String getLuckyColor() {
        return luckyColor;
    }

    public String getLuckyFood() {
        return luckyFood;
    }

    public String getMoneyComment() {
        return moneyComment;
    }

    public String getMoneyLuckyDay() {
        return moneyLuckyDay;
    }

    public String getMoneyLuckyLink() {
        return moneyLuckyLink;
    }

    public String getMoneyPoint() {
        return moneyPoint;
    }

    public String getMoneyUnluckyDay() {
        return moneyUnluckyDay;
    }

    public String getMoneyUnluckyLink() {
        return moneyUnluckyLink;
    }

    /**
     * Returned as stored; these link getters do no URL check or rewriting.
     */
    public String getNextDailyLink() {
        return nextDailyLink;
    }

    public String getPreDailyLink() {
        return preDailyLink;
    }

    public String getRuleStar() {
        return ruleStar;
    }

    /**
     * Returns the week start as text; unlike date, it has no LocalDate form.
     */
    public String getStartWeekDate() {
        return startWeekDate;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate() {
        return update;
    }

    public String getZeroConstellation() {
        return zeroConstellation;
    }

    /**
     * Setting date changes what getFortuneLocalDate returns next, because that getter parses this
     * field again each time.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDestiny(String destiny) {
        this.destiny = destiny;
    }

    public void setGeneralComment(String generalComment) {
        this.generalComment = generalComment;
    }

    public void setGeneralLuckyDay(String generalLuckyDay) {
        this.generalLuckyDay = generalLuckyDay;
    }

    public void setGeneralLuckyLink(String generalLuckyLink) {
        this.generalLuckyLink = generalLuckyLink;
    }

    /**
     * Accepts any string, so a score that is not a number is stored without complaint.
     */
    public void setGeneralPoint(String generalPoint) {
        this.generalPoint = generalPoint;
    }

    public void setGeneralUnluckyDay(String generalUnluckyDay) {
        this.generalUnluckyDay = generalUnluckyDay;
    }

    public void setGeneralUnluckyLink(String generalUnluckyLink) {
        this.generalUnluckyLink = generalUnluckyLink;
    }

    public void setHealthComment(String healthComment) {
        this.healthComment = healthComment;
    }

    public void setHealthLuckyDay(String healthLuckyDay) {
        this.healthLuckyDay = healthLuckyDay;
    }

    public void setHealthLuckyLink(String healthLuckyLink) {
        this.healthLuckyLink = healthLuckyLink;
    }

    public void setHealthPoint(String healthPoint) {
        this.healthPoint = healthPoint;
    }

    public void setHealthUnluckyDay(String healthUnluckyDay) {
        this.healthUnluckyDay = healthUnluckyDay;
    }

    public void setHealthUnluckyLink(String healthUnluckyLink) {
        this.healthUnluckyLink = healthUnluckyLink;
    }

    public void setJobComment(String jobComment) {
        this.jobComment = jobComment;
    }

    public void setJobLuckyDay(String jobLuckyDay) {
        this.jobLuckyDay = jobLuckyDay;
    }

    public void setJobLuckyLink(String jobLuckyLink) {
        this.jobLuckyLink = jobLuckyLink;
    }

    /**
     * Like setGeneralPoint, this does no numeric check.
     */
    public void setJobPoint(String jobPoint) {
        this.jobPoint = jobPoint;
    }

    public void setJobUnluckyDay(String jobUnluckyDay) {
        this.jobUnluckyDay = jobUnluckyDay;
    }

    public void setJobUnluckyLink(String jobUnluckyLink) {
        this.jobUnluckyLink = jobUnluckyLink;
    }

    public void setLoveComment(String loveComment) {
        this.loveComment = loveComment;
    }

    public void setLoveLuckyDay(String loveLuckyDay) {
        this.loveLuckyDay = loveLuckyDay;
    }

    public void setLoveLuckyLink(String loveLuckyLink) {
        this.loveLuckyLink = loveLuckyLink;
    }

    public void setLovePoint(String lovePoint) {
        this.lovePoint = lovePoint;
    }

    public void setLoveUnluckyDay(String loveUnluckyDay) {
        this.loveUnluckyDay = loveUnluckyDay;
    }

    public void setLoveUnluckyLink(String loveUnluckyLink) {
        this.loveUnluckyLink = loveUnluckyLink;
    }

    public void setLuckyCharm(String luckyCharm) {
        this.luckyCharm = luckyCharm;
    }

    public void setLuckyColor(String luckyColor) {
        this.luckyColor = luckyColor;
    }

    public void setLuckyFood(String luckyFood) {
        this.luckyFood = luckyFood;
    }

    public void setMoneyComment(String moneyComment) {
        this.moneyComment = moneyComment;
    }

    public void setMoneyLuckyDay(String moneyLuckyDay) {
        this.moneyLuckyDay = moneyLuckyDay;
    }

    public void setMoneyLuckyLink(String moneyLuckyLink) {
        this.moneyLuckyLink = moneyLuckyLink;
    }

    public void setMoneyPoint(String moneyPoint) {
        this.moneyPoint = moneyPoint;
    }

    public void setMoneyUnluckyDay(String moneyUnluckyDay) {
        this.moneyUnluckyDay = moneyUnluckyDay;
    }

    public void setMoneyUnluckyLink(String moneyUnluckyLink) {
        this.moneyUnluckyLink = moneyUnluckyLink;
    }

    /**
     * The neighbour links are replaced one at a time; setting one does not update the other.
     */
    public void setNextDailyLink(String nextDailyLink) {
        this.nextDailyLink = nextDailyLink;
    }

    public void setPreDailyLink(String preDailyLink) {
        this.preDailyLink = preDailyLink;
    }

    public void setRuleStar(String ruleStar) {
        this.ruleStar = ruleStar;
    }

    /**
     * There is no check that the week start falls on or before date.
     */
    public void setStartWeekDate(String startWeekDate) {
        this.startWeekDate = startWeekDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    /**
     * Stored as given; no mapping to the ZodiacSign enum happens here.
     */
    public void setZeroConstellation(String zeroConstellation) {
        this.zeroConstellation = zeroConstellation;
    }
}
