/*
 * Holds one omikuji draw: an overall Luck result with its comment, plus love, job and gamble
 * results with comments, the sex value and an update stamp. getShareMessage derives short share
 * text from the basic comment.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.enums.Luck;

public class Omikuji extends BaseModel {

    @SerializedName("fortune:basicComment")
    private String basicComment;
    /**
     * Deserialized into the Luck enum, while the other three results stay plain strings; a payload
     * value matching no Luck constant leaves it null.
     */
    @SerializedName("fortune:basicResult")
    private Luck basicResult;
    @SerializedName("fortune:gambleComment")
    private String gambleComment;
    @SerializedName("fortune:gambleResult")
    private String gambleResult;
    @SerializedName("fortune:jobComment")
    private String jobComment;
    @SerializedName("fortune:jobResult")
    private String jobResult;
    @SerializedName("fortune:loveComment")
    private String loveComment;
    @SerializedName("fortune:loveResult")
    private String loveResult;
    @SerializedName("fortune:sex")
    private String sex;
    /**
     * Read from the bare "update" key, without the "fortune:" prefix the other fields use.
     */
    @SerializedName("update")
    private String update;

    public String getBasicComment() {
        return basicComment;
    }

    public Luck getBasicResult() {
        return basicResult;
    }

    public String getGambleComment() {
        return gambleComment;
    }

    public String getGambleResult() {
        return gambleResult;
    }

    public String getJobComment() {
        return jobComment;
    }

    public String getJobResult() {
        return jobResult;
    }

    public String getLoveComment() {
        return loveComment;
    }

    public String getLoveResult() {
        return loveResult;
    }

    public String getSex() {
        return sex;
    }

    public String getShareMessage() {
        String SEPARATOR_FOR_MESSAGE = "。";

        // Splits on the ideographic full stop and returns the second piece, the text between the
        // first and second separator; for "A。B。C" this yields "B". String.split drops trailing
        // empty strings, so "A。" gives one piece and falls back to the fixed default text, as does
        // a comment with no separator.
        String[] splitComment = this.basicComment.split(SEPARATOR_FOR_MESSAGE);
        if (splitComment.length > 1) {
            return (splitComment[1]);
        }
        return "今日のおみくじ";
    }

    public String getUpdate() {
        return update;
    }

    public void setBasicComment(String basicComment) {
        this.basicComment = basicComment;
    }

    public void setBasicResult(Luck basicResult) {
        this.basicResult = basicResult;
    }

    public void setGambleComment(String gambleComment) {
        this.gambleComment = gambleComment;
    }

    public void setGambleResult(String gambleResult) {
        this.gambleResult = gambleResult;
    }

    public void setJobComment(String jobComment) {
        this.jobComment = jobComment;
    }

    public void setJobResult(String jobResult) {
        this.jobResult = jobResult;
    }

    public void setLoveComment(String loveComment) {
        this.loveComment = loveComment;
    }

    public void setLoveResult(String loveResult) {
        this.loveResult = loveResult;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
