/*
 * Loads the questions for a weekly quiz date and shows them in the quiz fragment. loadQuestions
 * requests them from a cache service on an io scheduler and delivers on the Android main thread.
 * Success goes through QuizQuestionsConsumer back to handleQuestions; errors go through
 * QuizErrorConsumer to onQuestionsError, which only prints the stack trace.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.weekly.WeeklyPsychologyQuizFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeeklyQuizPresenter extends BaseRequestPresenter {
   private final String tag = WeeklyQuizPresenter.class.getSimpleName();
   WeeklyPsychologyQuizFragment fragment;

   public WeeklyQuizPresenter(WeeklyPsychologyQuizFragment fragment) {
      this.fragment = fragment;
   }

   static void onQuestionsError(Throwable error) throws Exception {
      error.printStackTrace();
   }

   void handleQuestions(PsychologyWeeklyQuestionResponse response) throws Exception {
      // An empty question list leaves the fragment unchanged.
      if (response.getQuestions().size() > 0) {
         this.fragment.showQuestions(response.getQuestions());
      }

   }

   public void loadQuestions(LocalDate date) {
      ApiServiceFactory.createCacheService(this.fragment.getContext(), this.tag).psychologyWeeklyQuestion(DateUtils.toYyyyMmDdInt(date), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new QuizQuestionsConsumer(this), new QuizErrorConsumer());
   }
}
