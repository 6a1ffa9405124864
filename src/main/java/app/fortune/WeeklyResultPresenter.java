/*
 * Loads a weekly result for a date and answer, and the back-number list, into the result fragment.
 * Each load builds a cache service, subscribes on an io scheduler and observes on the Android main
 * thread. Success is routed through a consumer back to handleResultResponse or
 * handleTitleResponse. Errors go to static handlers that only print the stack trace. The two loads
 * do not depend on each other and may be called in either order.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyResult;
import jp.co.weltalin.android.fortune.yfortune.weekly.WeeklyPsychologyResultFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeeklyResultPresenter extends BaseRequestPresenter {
   private final String tag = WeeklyResultPresenter.class.getSimpleName();
   WeeklyPsychologyResultFragment fragment;

   public WeeklyResultPresenter(WeeklyPsychologyResultFragment fragment) {
      this.fragment = fragment;
   }

   static void onResultError(Throwable error) throws Exception {
      error.printStackTrace();
   }

   static void onTitleError(Throwable error) throws Exception {
      error.printStackTrace();
   }

   public void loadResult(LocalDate date, String answer) {
      // The date is sent as a yyyyMMdd integer from DateUtils together with the raw answer string.
      ApiServiceFactory.createCacheService(this.fragment.getContext(), this.tag).psychologyWeeklyResult(DateUtils.toYyyyMmDdInt(date), answer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultSuccessConsumer(this), new ResultErrorConsumer());
   }

   public void loadTitle() {
      // WeeklyTopPresenter.loadTitle sends this same psychologyWeeklyTitle(2, 0) request, but
      // delivers the items to a different fragment callback.
      ApiServiceFactory.createCacheService(this.fragment.getContext(), this.tag).psychologyWeeklyTitle(2, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TitleSuccessConsumer(this), new TitleErrorConsumer());
   }

   void handleTitleResponse(ListResponse response) throws Exception {
      // An empty item list skips showBackNumbers, so the fragment keeps whatever it showed before.
      if (response.getItems().size() > 0) {
         this.fragment.showBackNumbers(response.getItems());
      }

   }

   void handleResultResponse(PsychologyWeeklyResultResponse response) throws Exception {
      // Only the first result is shown; an empty list leaves the fragment unchanged.
      if (response.getResults().size() > 0) {
         this.fragment.showResult((WeeklyPsychologyResult)response.getResults().get(0));
      }

   }
}
