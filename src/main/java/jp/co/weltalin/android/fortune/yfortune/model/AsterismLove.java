/*
 * Holds one compatibility result between two zodiac signs, read by Gson from JSON keys mostly
 * prefixed with "fortune:", plus plain title and updated keys, and extends BaseModel. Every value
 * stays a String, and the few derived values are computed on each call. getMeterValue turns
 * affinityPoint into a meter step, getShareComment cuts affinityComment down for sharing, and
 * getLocalDate parses fortuneDate.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

@Deprecated
public class AsterismLove extends BaseModel {

    @SerializedName("fortune:myAsterismKanji")
    private String myAsterismKanji;

    @SerializedName("fortune:myAsterismKana")
    private String myAsterismKana;

    @SerializedName("fortune:yourAsterismKanji")
    private String yourAsterismKanji;

    @SerializedName("fortune:yourAsterismKana")
    private String yourAsterismKana;

    /**
     * Text parsed as an int only when getMeterValue runs.
     */
    @SerializedName("fortune:affinityPoint")
    private String affinityPoint;

    @SerializedName("fortune:affinityComment")
    private String affinityComment;

    @SerializedName("fortune:affinitySummary")
    private String affinitySummary;

    @SerializedName("fortune:rankingNumber")
    private String rankingNumber;

    @SerializedName("fortune:totalNumber")
    private String totalNumber;

    /**
     * Text that getLocalDate parses with the compact pattern yyyyMMdd.
     */
    @SerializedName("fortune:date")
    private String fortuneDate;

    @SerializedName("title")
    private String title;

    @SerializedName("updated")
    private String updated;

    @SerializedName("fortune:resultUrl")
    private String resultUrl;

    public String getMyAsterismKanji() {
        return myAsterismKanji;
    }

    public String getMyAsterismKana() {
        return myAsterismKana;
    }

    public String getYourAsterismKanji() {
        return yourAsterismKanji;
    }

    public String getYourAsterismKana() {
        return yourAsterismKana;
    }

    public String getAffinityPoint() {
        return affinityPoint;
    }

    /**
     * 0 ~ 10までの整数にして返す
     */
    public int getMeterValue() {
        // Adds 5 before integer division by 10, which rounds to the nearest ten with halves going
        // up: "73" gives 78/10 = 7, "45" gives 50/10 = 5, and "100" gives 10. affinityPoint must
        // be a decimal integer string, or Integer.valueOf throws NumberFormatException.
        return (Integer.valueOf(affinityPoint) + 5)  / 10;
    }

    public String getAffinityComment() {
        return affinityComment;
    }

    public String getAffinitySummary() {
        return affinitySummary;
    }

    public String getRankingNumber() {
        return rankingNumber;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getFortuneDate() {
        return fortuneDate;
    }

    public LocalDate getLocalDate() {
        // Expects the compact pattern yyyyMMdd, not the dashed form that Asterism uses.
        return DateUtils.parseDate(fortuneDate,"yyyyMMdd");
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated() {
        return updated;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    /**
     * 共有コメントを返す
     *
     * @return 20文字まで
     */
    public String getShareComment() {
        // Math.min keeps the end index inside the string, so a comment shorter than 20 chars comes
        // back whole instead of throwing. The count is in UTF-16 chars, and a null affinityComment
        // throws NullPointerException.
        return affinityComment.substring(0, Math.min(20, affinityComment.length()));
    }

    public void setMyAsterismKanji(String myAsterismKanji) {
        this.myAsterismKanji = myAsterismKanji;
    }

    public void setMyAsterismKana(String myAsterismKana) {
        this.myAsterismKana = myAsterismKana;
    }

    public void setYourAsterismKanji(String yourAsterismKanji) {
        this.yourAsterismKanji = yourAsterismKanji;
    }

    public void setYourAsterismKana(String yourAsterismKana) {
        this.yourAsterismKana = yourAsterismKana;
    }

    public void setAffinityPoint(String affinityPoint) {
        this.affinityPoint = affinityPoint;
    }

    public void setAffinityComment(String affinityComment) {
        this.affinityComment = affinityComment;
    }

    public void setAffinitySummary(String affinitySummary) {
        this.affinitySummary = affinitySummary;
    }

    public void setRankingNumber(String rankingNumber) {
        this.rankingNumber = rankingNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setFortuneDate(String fortuneDate) {
        this.fortuneDate = fortuneDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

}
