/*
 * Gson response that reads the JSON "entry" array into a list of WeeklyPsychologyQuestion, which
 * getQuestions returns unchanged.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyQuestion;

public class PsychologyWeeklyQuestionResponse extends BaseResponse {
    @SerializedName("entry")
    private List<WeeklyPsychologyQuestion> questions;

    public List<WeeklyPsychologyQuestion> getQuestions() {
        return questions;
    }
}
