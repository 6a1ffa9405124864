/*
 * Loads paged psychology titles and a single result for a date and keyword, and pushes each to the
 * bound fragment. Both requests use a cache-backed ApiService, run on the IO scheduler and deliver
 * on the main thread. Paging state lives in pageIndex, which in this class only handleResult
 * advances, so loadNextPage and hasMorePages see a new page only after that callback has run.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.daily.DailyPsychologyResultFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.weltalin.android.fortune.yfortune.rest.ApiService;

public class DailyPsychologyResultPresenter extends BaseRequestPresenter {

    private final String tag = DailyPsychologyResultPresenter.class.getSimpleName();

    DailyPsychologyResultFragment fragment;

    private int pageIndex = 0;
    /**
     * Upper bound on titles across all pages; at 20 per page, pageIndex 0 through 7 may load,
     * giving eight pages, and pageIndex 8 stops paging because 8 * 20 = 160.
     */
    private final int pageSize = 160;

    public DailyPsychologyResultPresenter(DailyPsychologyResultFragment fragment) {
        this.fragment = fragment;
    }

    static void onTitlesError(Throwable e) throws Exception {
        e.printStackTrace();
    }

    static void onResultError(Throwable e) throws Exception {
        e.printStackTrace();
    }

    public void loadNextPage() {
        if ((pageIndex * 20) >= pageSize) return;

        // Pages hold 20 titles; every page after the first starts one past its offset
        ApiService service = ApiServiceFactory.createCacheService(fragment.getContext(), tag);
        // Offset example: pageIndex 0 sends 0, pageIndex 1 sends 21, pageIndex 2 sends 41.
        service.dailyPsychologyTitle(DateUtils.toYyyyMmDdInt(LocalDate.now()), 20, pageIndex == 0 ? 0 : (pageIndex * 20) + 1, "app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TitlesConsumer(this), new TitlesErrorConsumer());
    }

    void handleTitles(DailyPsychologyResponse r) throws Exception{
        fragment.showResult(r.getFirstEntry());
    }

    void handleResult(LegacyDailyPsychologyResponse r) throws Exception{
        // Incrementing before showing lets hasMorePages already describe the following page when
        // the fragment reacts to the new entries.
        pageIndex++;
        fragment.showPsychologies(r.getEntries());
    }

    /**
     * The response goes to handleTitles, which passes only its first entry to the fragment; errors
     * are just printed.
     */
    public void loadResult(LocalDate date, String keyword) {
        ApiService service = ApiServiceFactory.createCacheService(fragment.getContext(), tag);
        service.dailyPsychologyResult(DateUtils.toYyyyMmDdInt(date), keyword, "app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleTitles, DailyPsychologyResultPresenter::onResultError);
    }

    public boolean hasMorePages() {
        return ((pageIndex * 20) < pageSize);
    }
}
