/*
 * Loads timelines one week at a time for the not-found search screen. loadWeekly sends the request
 * with the stored user profile and theme, FortuneResultConsumer brings the payload back on the
 * main thread, and handleResult shows it and moves the window back a week. Errors go to
 * ThrowableConsumer.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.search.SearchResultNotFoundFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotFoundTimelinePresenter extends BaseRequestPresenter {
  public NotFoundTimelinePresenter(SearchResultNotFoundFragment searchResultNotFoundFragment) {
    this.fragment = searchResultNotFoundFragment;
    this.dayOffset = 0;
  }

  void handleResult(SearchPayload searchPayload) throws Exception {
    fragment.showTimelines(searchPayload.getTimelines());
    // Advanced only after a successful result, so a failed load repeats the same week. For
    // example, the first call uses today, and the call after one success uses today minus 7 days.
    this.dayOffset = this.dayOffset + 7;
  }

  // Loads the seven days ending dayOffset days ago; each result moves the window one week back.
  public void loadWeekly() {
    User user = LegacyPreferenceMigrator.getStoredObject(fragment.getContext(), User.class);
    Config config = LegacyPreferenceMigrator.getStoredObject(fragment.getContext(), Config.class);
    // Each unknown profile value is sent as an empty string; the ruler id is sent only when a
    // birthday is stored.
    ApiServiceFactory.createCacheService(fragment.getContext(), TAG)
        .timeline(user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getSelfZodiacSign().getId()),
            user.getBirthday() == null ? "" : String.valueOf(user.getRuler().getId()),
            user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getLoversZodiacSign().getId()),
            user.getBirthday() == null ? "" : DateUtils.formatDate(user.getBirthday(), "yyyyMMdd"),
            user.getGender().equals(Gender.UNKNOWN) ? "" : user.getGender().getParamsString(),
            DateUtils.formatDate(LocalDate.now().minusDays(dayOffset), "yyyyMMdd"), "7", config.getThemeName(), "android")
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FortuneResultConsumer(this), new ThrowableConsumer());
  }

  private static final String TAG = NotFoundTimelinePresenter.class.getSimpleName();
  SearchResultNotFoundFragment fragment;
  /**
   * Days back from today used as the end date of the next window; starts at 0.
   */
  private int dayOffset;
}
