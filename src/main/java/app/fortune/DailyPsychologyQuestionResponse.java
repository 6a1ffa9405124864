/*
 * Gson response whose "entry" array becomes the list of daily psychology questions; getQuestions
 * returns null when the JSON lacks that key.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyQuestion;

public class DailyPsychologyQuestionResponse extends BaseResponse {
    @SerializedName("entry")
    private List<DailyPsychologyQuestion> questions;

    public List<DailyPsychologyQuestion> getQuestions() {
        return questions;
    }
}
