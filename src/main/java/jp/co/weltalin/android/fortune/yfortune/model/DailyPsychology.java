/*
 * Deserialized daily psychology entry holding a date, login value, title and title image URL, all
 * read from "fortune:"-prefixed keys. The date stays a raw string and is parsed on demand, so each
 * date accessor reflects the current field value.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

@Deprecated
public class DailyPsychology extends BaseModel {
    @SerializedName("fortune:date")
    private String fortuneDate;
    @SerializedName("fortune:login")
    private Integer fortuneLogin;
    @SerializedName("fortune:title")
    private String fortuneTitle;
    @SerializedName("fortune:titleImageUrl")
    private String titleImageUrl;

    /**
     * The "yyyy-MM-dd" date as a yyyyMMdd number.
     */
    public Integer getFormattedFortuneDate() {
        // Parses through getFortuneLocalDate first, so the same yyyy-MM-dd pattern governs both
        // accessors.
        return DateUtils.toYyyyMmDdInt(getFortuneLocalDate());
    }

    public String getFortuneDate() {
        return fortuneDate;
    }

    public LocalDate getFortuneLocalDate() {
        // Parsed again on every call with no caching, so a later setFortuneDate changes the next
        // result.
        String format = "yyyy-MM-dd";
        return DateUtils.parseDate(this.fortuneDate, format);
    }

    public Integer getFortuneLogin() {
        return fortuneLogin;
    }

    public String getFortuneTitle() {
        return fortuneTitle;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public void setFortuneDate(String fortuneDate) {
        this.fortuneDate = fortuneDate;
    }

    public void setFortuneLogin(Integer fortuneLogin) {
        this.fortuneLogin = fortuneLogin;
    }

    public void setFortuneTitle(String fortuneTitle) {
        this.fortuneTitle = fortuneTitle;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
    }
}
