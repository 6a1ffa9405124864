/*
 * Loads a timeline into a TimelineListView in seven-day pages, built from the stored User and
 * Config. attachView registers on EventBus, wires the reload action and calls resetAndLoad, which
 * rebuilds the request and fetches the page ending today. Each completed fetch moves dayOffset
 * back seven days, so loadNextPage asks for the earlier week. An AdListHolder event on the bus
 * restarts from today, and onStop unregisters and cancels the request.
 */
package app.fortune;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;

public class TimelineFreePresenter extends BasePresenter {
    /**
     * Days back from today for the next request date; it grows by 7 after each completed fetch.
     */
    private int dayOffset;
    /**
     * Set by resetAndLoad and cleared on the first non-empty result, which is when the loading
     * indicator is hidden.
     */
    private boolean firstPage;
    /**
     * Set by loadNextPage and cleared on completion or error, so only one extra page request is
     * pending at a time.
     */
    private boolean loadingMore;
    private RequestBuilder requestBuilder;

    private void buildRequest() {
        User user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        // Unknown or missing values are sent as empty strings rather than left out.
        String themeName = NullChecks.isNull(config) ? "" : config.getThemeName();
        String days = String.valueOf(7);
        if (NullChecks.isNull(user)) {
            // Without a stored user, only the day count and the theme are sent.
            this.requestBuilder = new RequestBuilder().days(days).theme(themeName);
            return;
        }
        String selfZodiac = user.getSelfZodiacSign() == ZodiacSign.UNKNOWN ? "" : String.valueOf(user.getSelfZodiacSign().getId());
        // The ruler is read only when a birthday exists.
        String ruler = NullChecks.isNull(user.getBirthday()) ? "" : String.valueOf(user.getRuler().getId());
        String loversZodiac = user.getLoversZodiacSign() == ZodiacSign.UNKNOWN ? "" : String.valueOf(user.getLoversZodiacSign().getId());
        String birthday = NullChecks.isNull(user.getBirthday()) ? "" : DateUtils.formatDate(user.getBirthday(), "yyyyMMdd");
        String gender = user.getGender() == Gender.UNKNOWN ? "" : user.getGender().getParamsString();
        this.requestBuilder = new RequestBuilder().selfZodiac(selfZodiac).ruler(ruler).loversZodiac(loversZodiac).birthday(birthday).gender(gender).days(days).theme(themeName);
    }

    private void fetchTimeline() {
        // With dayOffset 0 the date is today. After one completed fetch it is 7, so the next
        // request uses the date seven days earlier.
        this.requestBuilder.date(DateUtils.formatDate(LocalDate.now().minusDays(this.dayOffset), "yyyyMMdd")).execute(new ResultObserver<List<TimelineItem>>() {
            @Override
            public void onComplete() {
                TimelineFreePresenter.this.dayOffset = TimelineFreePresenter.this.dayOffset + 7;
                TimelineFreePresenter.this.loadingMore = false;
                ((TimelineListView) TimelineFreePresenter.this.view).showEmpty();
            }

            @Override
            public void onSuccess(List<TimelineItem> list) {
                handleTimeline(list);
            }

            public void handleTimeline(List<TimelineItem> list) {
                // A null or empty page is shown as an error.
                if (NullChecks.isNull(list) || list.isEmpty()) {
                    ((TimelineListView) TimelineFreePresenter.this.view).showError();
                    return;
                }
                if (TimelineFreePresenter.this.firstPage) {
                    TimelineFreePresenter.this.firstPage = false;
                    ((TimelineListView) TimelineFreePresenter.this.view).hideLoading();
                }
                // While paging, the result goes to showTimeline; otherwise appendTimeline is used.
                if (TimelineFreePresenter.this.loadingMore) {
                    ((TimelineListView) TimelineFreePresenter.this.view).showTimeline(list);
                } else {
                    ((TimelineListView) TimelineFreePresenter.this.view).appendTimeline(list);
                }
            }

            @Override
            public void onError(Throwable th) {
                TimelineFreePresenter.this.loadingMore = false;
                ((TimelineListView) TimelineFreePresenter.this.view).showError();
            }
        });
    }

    private void bindActions() {
        ((TimelineListView) this.view).setOnUserActionListener(new TimelineRetryHandler(this));
    }

    private void resetAndLoad() {
        this.firstPage = true;
        this.dayOffset = 0;
        this.loadingMore = false;
        buildRequest();
        fetchTimeline();
    }

    /**
     * Runs on the main thread because it resets state and touches the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimelineRefreshEvent(AdListHolder adListHolder) {
        resetAndLoad();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with registerBus in attachView. EventBus throws if the same subscriber registers
        // twice, so attachView must not repeat without an onStop in between.
        unregisterBus();
        this.requestBuilder.cancel();
    }

    @Override
    public void attachView(Object obj) {
        attachView((TimelineListView) obj);
    }

    public void attachView(TimelineListView timelineListView) {
        super.attachView(timelineListView);
        registerBus();
        bindActions();
        resetAndLoad();
    }

    void loadNextPage() {
        // Ignored while a page request is pending.
        if (!this.loadingMore) {
            this.loadingMore = true;
            ((TimelineListView) this.view).showLoading();
            fetchTimeline();
        }
    }
}
