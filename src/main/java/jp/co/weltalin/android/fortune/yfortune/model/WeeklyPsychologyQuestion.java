/*
 * Holds one weekly psychology question filled by Gson: its type, its number and two choice labels.
 * getAnswerString maps the label the user picked onto a one-letter code. The letters used depend
 * on the question type: A/B for the type "AB", and Y/N for any other type.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

public class WeeklyPsychologyQuestion extends BaseModel {
    // 設問が2択か、YesorNoの2択か
    private static final String AB_ANSWER_A = "A";
    private static final String AB_ANSWER_B = "B";
    private static final String YN_ANSWER_Y = "Y";
    private static final String YN_ANSWER_N = "N";

    @SerializedName("title")
    private String title;

    @SerializedName("updated")
    private String updated;

    @SerializedName("fortune:date")
    private String fortuneDate;

    @SerializedName("fortune:title")
    private String fortuneTitle;

    /**
     * Kept as an Integer, so it stays null when the feed omits the key.
     */
    @SerializedName("fortune:questionNum")
    private Integer questionNum;

    @SerializedName("fortune:questionTitle")
    private String questionTitle;

    /**
     * Only the exact value "AB" selects the A/B codes in getAnswerString. Every other value,
     * lower-case "ab" included, falls through to Y/N. It must be set before that method runs.
     */
    @SerializedName("fortune:questionType")
    private String questionType;

    @SerializedName("fortune:select1")
    private String select1;

    @SerializedName("fortune:select2")
    private String select2;

    public String getAnswerString(String answer) {
        // A/BかY/Nを判断して返す
        if (questionType.equals("AB")) {
            // Compares the answer only with select1. A match yields A or Y, and any other string
            // yields B or N, even one that matches neither choice. For example, with type "AB" and
            // select1 "Cats", the answer "Cats" gives "A" and "Dogs" gives "B". With type "YN" and
            // select1 "Yes", the answer "No" gives "N".
            return (answer.equals(select1)) ? AB_ANSWER_A:AB_ANSWER_B;
        } else {
            return (answer.equals(select1)) ? YN_ANSWER_Y:YN_ANSWER_N;
        }
    }

    public String getFortuneDate() {
        return fortuneDate;
    }

    public String getFortuneTitle() {
        return fortuneTitle;
    }

    public Integer getQuestionNum() {
        return questionNum;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getSelect1() {
        return select1;
    }

    public String getSelect2() {
        return select2;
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

    public void setFortuneTitle(String fortuneTitle) {
        this.fortuneTitle = fortuneTitle;
    }

    public void setQuestionNum(Integer questionNum) {
        this.questionNum = questionNum;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setSelect1(String select1) {
        this.select1 = select1;
    }

    public void setSelect2(String select2) {
        this.select2 = select2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
