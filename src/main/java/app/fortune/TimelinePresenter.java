/*
 * Loads timeline entries for TimelineFragment, either as a free-text search or as pages of dates
 * going back from today. Both requests send the stored User's profile fields, the Config theme
 * name and "android", with an empty string for each unknown value. They run on the io scheduler
 * and deliver results on the main thread. Search results go through TimelineSearchConsumer to
 * handleTimelineResult, while paged results go through TimelineConsumer to handleNextPageResult,
 * which advances offsetDays.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.top.TimelineFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TimelinePresenter extends BaseRequestPresenter {
    private static final String TAG = TimelinePresenter.class.getSimpleName();
    TimelineFragment fragment;
    /**
     * Number of days back from today used as the date of the next page; it grows by 7 after each
     * successful page and returns to 0 through resetOffset.
     */
    int offsetDays;

    public TimelinePresenter(TimelineFragment fragment) {
        this.fragment = fragment;
        this.offsetDays = 0;
    }

    public void searchTimeline(String query) {
        User user = LegacyPreferenceMigrator.getStoredObject(fragment.getContext(), User.class);
        Config config = LegacyPreferenceMigrator.getStoredObject(fragment.getContext(), Config.class);

        // The ruler id is sent only when a birthday is set. A search sends today's date, an empty
        // string where paging sends "7", and then the query.
        ApiServiceFactory.createCacheService(fragment.getContext(), TAG).timelineSearch(
                user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getSelfZodiacSign().getId()),
                user.getBirthday() == null ? "" : String.valueOf(user.getRuler().getId()),
                user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getLoversZodiacSign().getId()),
                user.getBirthday() == null ? "" : DateUtils.formatDate(user.getBirthday(), "yyyyMMdd"),
                user.getGender().equals(Gender.UNKNOWN) ? "" : user.getGender().getParamsString(),
                DateUtils.formatDate(LocalDate.now(), "yyyyMMdd"),
                "",
                query,
                config.getThemeName(),
                "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimelineSearchConsumer(this), new TimelineSearchErrorConsumer());
    }

    public void loadTimeline() {
        User user = LegacyPreferenceMigrator.getStoredObject(fragment.getContext(), User.class);
        Config config = LegacyPreferenceMigrator.getStoredObject(fragment.getContext(), Config.class);

        // Example: the first load sends today's date. Once it succeeds, offsetDays is 7, so the
        // next load sends the date seven days earlier. Two loads started before a result arrives
        // both use the same date.
        ApiServiceFactory.createCacheService(fragment.getContext(), TAG).timeline(
                user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getSelfZodiacSign().getId()),
                user.getBirthday() == null ? "" : String.valueOf(user.getRuler().getId()),
                user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getLoversZodiacSign().getId()),
                user.getBirthday() == null ? "" : DateUtils.formatDate(user.getBirthday(), "yyyyMMdd"),
                user.getGender().equals(Gender.UNKNOWN) ? "" : user.getGender().getParamsString(),
                DateUtils.formatDate(LocalDate.now().minusDays(offsetDays), "yyyyMMdd"),
                "7",
                config.getThemeName(),
                "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimelineConsumer(this), new TimelineErrorConsumer());
    }

    void handleTimelineResult(SearchPayload result) throws Exception {
        fragment.showTimelines(result.getTimelines());
    }

    public void resetOffset() {
        offsetDays = 0;
    }

    void handleNextPageResult(SearchPayload response) throws Exception {
        fragment.showTimelines(response.getTimelines());
        offsetDays += 7;
    }
}
