/*
 * Searches timelines for a word with the stored user profile and theme. It sends the topic and
 * charge requests together, and once both answer it passes the two payloads to
 * SearchActivity.showResults in that order.
 */
package app.fortune;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.search.SearchActivity;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class SearchPresenter extends BaseRequestPresenter {
  // Runs the "topic" and "charge" searches together and hands both results to the activity.
  public void search(String searchWord) {
    User user = LegacyPreferenceMigrator.getStoredObject(activity, User.class);
    Config config = LegacyPreferenceMigrator.getStoredObject(activity, Config.class);
    // zip emits only after both requests answer. An error from either one goes to
    // ThrowableConsumer, and no results are shown.
    Observable.zip(ApiServiceFactory.createCacheService(activity, TAG)
            .timelineSearch(user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getSelfZodiacSign().getId()),
                user.getBirthday() == null ? "" : String.valueOf(user.getRuler().getId()),
                user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getLoversZodiacSign().getId()),
                user.getBirthday() == null ? "" : DateUtils.formatDate(user.getBirthday(), "yyyyMMdd"),
                user.getGender().equals(Gender.UNKNOWN) ? "" : user.getGender().getParamsString(),
                DateUtils.formatDate(LocalDate.now(), "yyyyMMdd"), searchWord, "topic", config.getThemeName(), "android"),
        ApiServiceFactory.createCacheService(activity, TAG)
            .timelineSearch(user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getSelfZodiacSign().getId()),
                user.getBirthday() == null ? "" : String.valueOf(user.getRuler().getId()),
                user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getLoversZodiacSign().getId()),
                user.getBirthday() == null ? "" : DateUtils.formatDate(user.getBirthday(), "yyyyMMdd"),
                user.getGender().equals(Gender.UNKNOWN) ? "" : user.getGender().getParamsString(),
                DateUtils.formatDate(LocalDate.now(), "yyyyMMdd"), searchWord, "charge", config.getThemeName(), "android"),
        new ZipToListFunction())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultConsumer(this), new ThrowableConsumer());
  }

  void onSearchResults(List list) throws Exception {
    // Index 0 is the topic payload and index 1 the charge payload, in the order ZipToListFunction
    // adds them.
    activity.showResults((SearchPayload) list.get(0), (SearchPayload) list.get(1));
  }

  private static final String TAG = SearchPresenter.class.getSimpleName();
  SearchActivity activity;

  public SearchPresenter(SearchActivity searchActivity) {
    this.activity = searchActivity;
  }
}
