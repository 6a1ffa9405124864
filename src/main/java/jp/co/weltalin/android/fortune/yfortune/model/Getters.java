/*
 * Holds one daily Getters fortune reading: a base personality with its number and several image
 * URLs, the day's catchphrase and text, a graph image, and lucky text and image. The date arrives
 * as a compact yyyyMMdd string under "fortune:Date", unlike the hyphenated dates of the daily
 * psychology classes, and is parsed on demand. getDateHeaderFormat then renders that parsed date
 * through DateUtils for a header.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.enums.GettersCharacter;

import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

public class Getters extends BaseModel {
    @SerializedName("fortune:BasePersonality")
    private String basePersonality;
    @SerializedName("fortune:BasePersonalityImageUrl")
    private String basePersonalityImageUrl;
    @SerializedName("fortune:BasePersonalityInfoImageUrl")
    private String basePersonalityInfoImageUrl;
    /**
     * Gson maps the payload value onto a GettersCharacter constant by its name or its declared
     * serialized name; a value that matches no constant leaves this field null.
     */
    @SerializedName("fortune:BasePersonalityNum")
    private GettersCharacter basePersonalityNum;
    @SerializedName("fortune:BasePersonalityTextImageUrl")
    private String basePersonalityTextImageUrl;
    @SerializedName("fortune:FortuneCatchphrase")
    private String fortuneCatchphrase;
    /**
     * Keys here use a capital letter after the "fortune:" prefix, and Gson matches names
     * case-sensitively, so "fortune:date" would not fill this field.
     */
    @SerializedName("fortune:Date")
    private String fortuneDate;
    @SerializedName("fortune:FortuneText")
    private String fortuneText;
    @SerializedName("fortune:GraphImageUrl")
    private String graphImageUrl;
    @SerializedName("fortune:LuckyImageUrl")
    private String luckyImageUrl;
    @SerializedName("fortune:LuckyText")
    private String luckyText;

    public String getBasePersonality() {
        return basePersonality;
    }

    public String getBasePersonalityImageUrl() {
        return basePersonalityImageUrl;
    }

    public String getBasePersonalityInfoImageUrl() {
        return basePersonalityInfoImageUrl;
    }

    public GettersCharacter getBasePersonalityNum() {
        return basePersonalityNum;
    }

    public String getBasePersonalityTextImageUrl() {
        return basePersonalityTextImageUrl;
    }

    public String getDateHeaderFormat() {
        // Chains parse then format, so the header follows whatever fortuneDate holds at call time
        // and relies on it matching yyyyMMdd.
        return DateUtils.formatJapaneseDate(getFortuneLocalDate());
    }

    public String getFortuneCatchphrase() {
        return fortuneCatchphrase;
    }

    public String getFortuneDate() {
        return fortuneDate;
    }

    public LocalDate getFortuneLocalDate() {
        // No separators: a four-digit year followed by a two-digit month and a two-digit day.
        String format = "yyyyMMdd";
        return DateUtils.parseDate(this.fortuneDate, format);
    }

    public String getFortuneText() {
        return fortuneText;
    }

    public String getGraphImageUrl() {
        return graphImageUrl;
    }

    public String getLuckyImageUrl() {
        return luckyImageUrl;
    }

    public String getLuckyText() {
        return luckyText;
    }

    public void setBasePersonality(String basePersonality) {
        this.basePersonality = basePersonality;
    }

    public void setBasePersonalityImageUrl(String basePersonalityImageUrl) {
        this.basePersonalityImageUrl = basePersonalityImageUrl;
    }

    public void setBasePersonalityInfoImageUrl(String basePersonalityInfoImageUrl) {
        this.basePersonalityInfoImageUrl = basePersonalityInfoImageUrl;
    }

    public void setBasePersonalityNum(GettersCharacter basePersonalityNum) {
        this.basePersonalityNum = basePersonalityNum;
    }

    public void setBasePersonalityTextImageUrl(String basePersonalityTextImageUrl) {
        this.basePersonalityTextImageUrl = basePersonalityTextImageUrl;
    }

    public void setFortuneCatchphrase(String fortuneCatchphrase) {
        this.fortuneCatchphrase = fortuneCatchphrase;
    }

    public void setFortuneDate(String fortuneDate) {
        this.fortuneDate = fortuneDate;
    }

    public void setFortuneText(String fortuneText) {
        this.fortuneText = fortuneText;
    }

    public void setGraphImageUrl(String graphImageUrl) {
        this.graphImageUrl = graphImageUrl;
    }

    public void setLuckyImageUrl(String luckyImageUrl) {
        this.luckyImageUrl = luckyImageUrl;
    }

    public void setLuckyText(String luckyText) {
        this.luckyText = luckyText;
    }
}
