/*
 * Holds one yearly fortune entry as plain string fields that Gson fills from the JSON keys named
 * in each @SerializedName, several of them prefixed "fortune:". The getters and setters read and
 * write the fields with no checks or conversion. Only getFortuneLocalDate turns the raw date text
 * into a LocalDate.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import app.fortune.DateUtils;

import org.threeten.bp.LocalDate;

public class ZeroYearly extends BaseModel {

  /**
   * Raw date text that getFortuneLocalDate reads with the pattern yyyyMMdd, so it is expected as
   * eight digits: year, then month, then day, with no separators.
   */
  @SerializedName("fortune:date") private String date;
  @SerializedName("fortune:destiny") private String destiny;
  @SerializedName("fortune:nextWeeklyLink") private String nextWeeklyLink;
  @SerializedName("fortune:preWeeklyLink") private String preWeeklyLink;
  @SerializedName("fortune:ruleStar") private String ruleStar;
  @SerializedName("title") private String title;
  @SerializedName("update") private String update;
  /**
   * Kept as plain text; unlike date, nothing here parses it.
   */
  @SerializedName("fortune:yearDate") private String yearDate;
  @SerializedName("fortune:yearlyComment") private String yearlyComment;
  @SerializedName("fortune:zeroConstellation") private String zeroConstellation;

  public String getDate() {
    return date;
  }

  public String getDestiny() {
    return destiny;
  }

  /**
   * Parses date on every call rather than caching the result, so a later setDate shows up at once.
   * What comes back for a null or malformed string is up to DateUtils.parseDate.
   */
  public LocalDate getFortuneLocalDate() {
    return DateUtils.parseDate(date, "yyyyMMdd");
  }

  public String getNextWeeklyLink() {
    return nextWeeklyLink;
  }

  public String getPreWeeklyLink() {
    return preWeeklyLink;
  }

  public String getRuleStar() {
    return ruleStar;
  }

  public String getTitle() {
    return title;
  }

  public String getUpdate() {
    return update;
  }

  public String getYearDate() {
    return yearDate;
  }

  public String getYearlyComment() {
    return yearlyComment;
  }

  public String getZeroConstellation() {
    return zeroConstellation;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setDestiny(String destiny) {
    this.destiny = destiny;
  }

  public void setNextWeeklyLink(String nextWeeklyLink) {
    this.nextWeeklyLink = nextWeeklyLink;
  }

  public void setPreWeeklyLink(String preWeeklyLink) {
    this.preWeeklyLink = preWeeklyLink;
  }

  public void setRuleStar(String ruleStar) {
    this.ruleStar = ruleStar;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUpdate(String update) {
    this.update = update;
  }

  public void setYearDate(String yearDate) {
    this.yearDate = yearDate;
  }

  public void setYearlyComment(String yearlyComment) {
    this.yearlyComment = yearlyComment;
  }

  public void setZeroConstellation(String zeroConstellation) {
    this.zeroConstellation = zeroConstellation;
  }
}
