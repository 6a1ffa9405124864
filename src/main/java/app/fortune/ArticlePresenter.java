package app.fortune;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jp.co.weltalin.android.fortune.yfortune.article.ArticleActivity;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import org.threeten.bp.LocalDate;

/**
 * Loads one article by id, then the timeline below it in 7-day pages going back from today.
 */
public class ArticlePresenter extends BaseRequestPresenter {
  private static final String TAG = ArticlePresenter.class.getSimpleName();
  ArticleActivity activity;
  /**
   * Days back from today where the next timeline page starts; grows by 7 after each page.
   */
  private int dayOffset;

  public ArticlePresenter(ArticleActivity activity) {
    this.activity = activity;
    // The first timeline page starts today.
    this.dayOffset = 0;
  }

  /**
   * A failed load hands the activity a null article, which then shows the no-record header.
   */
  public void loadArticle(String articleId) {
    // The request runs on the io scheduler and delivers on the main thread, so the activity is
    // only touched there.
    ApiServiceFactory.createCacheService(activity, TAG).topic(articleId)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ArticleResult>() {
          @Override
          public void accept(ArticleResult result) throws Exception {
            activity.showArticle(result.getArticle());
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable error) throws Exception {
            error.printStackTrace();
            activity.showArticle(null);
          }
        });
  }

  // Same parameters as TimelinePresenter.loadTimeline.
  public void loadTimeline() {
    // If either object is null, the calls below throw before any request is made.
    User user = LegacyPreferenceMigrator.getStoredObject(activity, User.class);
    Config config = LegacyPreferenceMigrator.getStoredObject(activity, Config.class);
    // An unknown sign, lover sign or gender and a missing birthday are sent as empty strings, and
    // the ruler goes only with a birthday. With dayOffset 14 the page starts 14 days before today
    // and spans 7 days.
    ApiServiceFactory.createCacheService(activity, TAG)
        .timeline(user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getSelfZodiacSign().getId()),
            user.getBirthday() == null ? "" : String.valueOf(user.getRuler().getId()),
            user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getLoversZodiacSign().getId()),
            user.getBirthday() == null ? "" : DateUtils.formatDate(user.getBirthday(), "yyyyMMdd"),
            user.getGender().equals(Gender.UNKNOWN) ? "" : user.getGender().getParamsString(),
            DateUtils.formatDate(LocalDate.now().minusDays(dayOffset), "yyyyMMdd"), "7", config.getThemeName(), "android")
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SearchPayload>() {
          @Override
          public void accept(SearchPayload payload) throws Exception {
            // Advanced only after a page arrives, so a failed load retries the same range.
            dayOffset += 7;
            activity.showTimelines(payload.getTimelines());
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable error) throws Exception {
            error.printStackTrace();
            activity.showTimelineError();
          }
        });
  }
}
