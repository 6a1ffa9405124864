/*
 * Holds one daily psychology question: its date, login value, number, question text, title and up
 * to five answer choices. Gson fills the choice fields through alternate key names, so one class
 * serves question payloads whose choice keys carry different leading digits. Unlike the sibling
 * entry and result classes, the date is only exposed as the raw string here, with no parsing.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

public class DailyPsychologyQuestion extends BaseModel {
    @SerializedName("fortune:date")
    private String fortuneDate;
    @SerializedName("fortune:login")
    private Integer fortuneLogin;
    /**
     * Typed as a String, while fortuneLogin is an Integer; changing either type changes which
     * payload values Gson accepts for it.
     */
    @SerializedName("fortune:number")
    private String fortuneNumber;
    @SerializedName("fortune:question")
    private String fortuneQuestion;
    /**
     * Slot n accepts "fortune:selectXn" for X from 1 to 5, the last digit naming the choice; for
     * example "fortune:select32" lands in fortuneSelect2. If a payload carries several of these
     * names for one slot, Gson keeps the one it reads last.
     */
    @SerializedName(value = "fortune:select11",
            alternate = {"fortune:select21", "fortune:select31", "fortune:select41", "fortune:select51"})
    private String fortuneSelect1;
    @SerializedName(value = "fortune:select12",
            alternate = {"fortune:select22", "fortune:select32", "fortune:select42", "fortune:select52"})
    private String fortuneSelect2;
    @SerializedName(value = "fortune:select13",
            alternate = {"fortune:select23", "fortune:select33", "fortune:select43", "fortune:select53"})
    private String fortuneSelect3;
    @SerializedName(value = "fortune:select14",
            alternate = {"fortune:select24", "fortune:select34", "fortune:select44", "fortune:select54"})
    private String fortuneSelect4;
    @SerializedName(value = "fortune:select15",
            alternate = {"fortune:select25", "fortune:select35", "fortune:select45", "fortune:select55"})
    private String fortuneSelect5;
    @SerializedName("fortune:title")
    private String fortuneTitle;

    public String getFortuneDate() {
        return fortuneDate;
    }

    public Integer getFortuneLogin() {
        return fortuneLogin;
    }

    public String getFortuneNumber() {
        return fortuneNumber;
    }

    public String getFortuneQuestion() {
        return fortuneQuestion;
    }

    /**
     * Any choice absent from the payload stays null, so a question with fewer than five choices
     * returns null for the trailing slots.
     */
    public String getFortuneSelect1() {
        return fortuneSelect1;
    }

    public String getFortuneSelect2() {
        return fortuneSelect2;
    }

    public String getFortuneSelect3() {
        return fortuneSelect3;
    }

    public String getFortuneSelect4() {
        return fortuneSelect4;
    }

    public String getFortuneSelect5() {
        return fortuneSelect5;
    }

    public String getFortuneTitle() {
        return fortuneTitle;
    }

    public void setFortuneDate(String fortuneDate) {
        this.fortuneDate = fortuneDate;
    }

    public void setFortuneLogin(Integer fortuneLogin) {
        this.fortuneLogin = fortuneLogin;
    }

    public void setFortuneNumber(String fortuneNumber) {
        this.fortuneNumber = fortuneNumber;
    }

    public void setFortuneQuestion(String fortuneQuestion) {
        this.fortuneQuestion = fortuneQuestion;
    }

    public void setFortuneSelect1(String fortuneSelect1) {
        this.fortuneSelect1 = fortuneSelect1;
    }

    public void setFortuneSelect2(String fortuneSelect2) {
        this.fortuneSelect2 = fortuneSelect2;
    }

    public void setFortuneSelect3(String fortuneSelect3) {
        this.fortuneSelect3 = fortuneSelect3;
    }

    public void setFortuneSelect4(String fortuneSelect4) {
        this.fortuneSelect4 = fortuneSelect4;
    }

    public void setFortuneSelect5(String fortuneSelect5) {
        this.fortuneSelect5 = fortuneSelect5;
    }

    public void setFortuneTitle(String fortuneTitle) {
        this.fortuneTitle = fortuneTitle;
    }
}
