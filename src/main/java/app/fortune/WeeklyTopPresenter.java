/*
 * Loads the weekly title list for the top fragment. loadTitle requests it from a cache service on
 * an io scheduler and observes on the main thread. Success goes through TopTitleSuccessConsumer to
 * handleTitle; errors go through TopErrorConsumer to onTitleError, which only prints the stack
 * trace.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.weekly.WeeklyPsychologyTopFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeeklyTopPresenter extends BaseRequestPresenter {
   private final String tag = WeeklyTopPresenter.class.getSimpleName();
   private WeeklyPsychologyTopFragment fragment;

   public WeeklyTopPresenter(WeeklyPsychologyTopFragment fragment) {
      this.fragment = fragment;
   }

   static void onTitleError(Throwable error) throws Exception {
      error.printStackTrace();
   }

   void handleTitle(ListResponse response) throws Exception {
      // Unlike WeeklyResultPresenter, this passes the items on even when the list is empty.
      this.fragment.onPsychologiesLoaded(response.getItems());
   }

   public void loadTitle() {
      ApiServiceFactory.createCacheService(this.fragment.getContext(), this.tag).psychologyWeeklyTitle(2, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TopTitleSuccessConsumer(this), new TopErrorConsumer());
   }
}
