package app.fortune;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.weltalin.android.fortune.yfortune.daily.DailyPsychologyTopFragment;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychology;

import org.threeten.bp.LocalDate;

/**
 * Pages through the daily psychology back numbers, 20 titles a page and at most 160, counted back
 * from the requested date (today by default). Only a page asked for a date has a top entry.
 */
public class BackNumberPresenter extends BaseRequestPresenter {

    private final String tag = BackNumberPresenter.class.getSimpleName();

    DailyPsychologyTopFragment fragment;

    /**
     * The next page to request; it only advances when a result arrives.
     */
    private int pageIndex = 0;
    /**
     * This caps titles, not pages: 160 / 20 allows pageIndex 0 through 7.
     */
    private final int pageSize = 160;
    /**
     * Until loadPage is called, topDate is null, so the first page finds no top entry.
     */
    private LocalDate date = LocalDate.now();
    private LocalDate topDate;

    public BackNumberPresenter(DailyPsychologyTopFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * pageIndex is not reset, so a later call keeps going from the current page with the new date.
     */
    public void loadPage(LocalDate date) {
        this.date = date;
        this.topDate = date;
        loadNextPage();
    }

    public void loadNextPage() {
        // Stops after eight pages, because pageIndex 8 gives 160, which is not below the cap.
        if ((pageIndex * 20) >= pageSize) return;

        // As in DailyPsychologyResultPresenter, every page after the first starts one past its
        // offset.
        final boolean firstPage = pageIndex == 0;
        ApiServiceFactory.createCacheService(fragment.getContext(), tag)
                .dailyPsychologyTitle(DateUtils.toYyyyMmDdInt(date), 20, firstPage ? 0 : (pageIndex * 20) + 1, "app")
                .map(response -> toResult(response, firstPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObjectConsumer(this), new ThrowableConsumer());
    }

    /**
     * The first page's top entry is the one of the date given to loadPage, taken out of the list;
     * the others follow newest first. Without it the fragment keeps its own top entry.
     */
    private Result toResult(LegacyDailyPsychologyResponse response, boolean firstPage) {
        List<DailyPsychology> histories = new ArrayList<>();
        if (response.getEntries() != null) {
            histories.addAll(response.getEntries());
        }
        Collections.sort(histories, (a, b) -> b.getFortuneDate().compareTo(a.getFortuneDate()));
        DailyPsychology top = null;
        if (firstPage) {
            for (DailyPsychology psychology : histories) {
                // If several entries share topDate the last one wins, and if none match, top stays
                // null.
                if (psychology.getFortuneLocalDate().equals(topDate)) {
                    top = psychology;
                }
            }
            histories.remove(top);
        }
        return new Result(top, histories);
    }

    void onResult(Result result) throws Exception {
        pageIndex++;
        fragment.showPsychologies(result.top, result.histories);
    }

    public boolean hasMorePages() {
        return ((pageIndex * 20) < pageSize);
    }

    static class Result {
        final DailyPsychology top;
        final List<DailyPsychology> histories;

        Result(DailyPsychology top, List<DailyPsychology> histories) {
            this.top = top;
            this.histories = histories;
        }
    }
}
