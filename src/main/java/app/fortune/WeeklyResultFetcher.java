/*
 * Drives the weekly page. fetchWeekly requests the week's data and fetchDaily requests a day
 * reading, both with the same birth date, gender and target date. Both go through the cached API
 * service on the io scheduler, with results on the main thread. Weekly success goes to
 * DataResultConsumer and failures go to WeeklyErrorConsumer. The on methods pass a response's
 * result to the fragment: setWeekly for weekly data and showDaily for a day reading.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.zero.ZeroResultWeeklyPageFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeeklyResultFetcher extends BaseRequestPresenter {
    private final String tag = WeeklyResultFetcher.class.getSimpleName();
    ZeroResultWeeklyPageFragment fragment;

    public WeeklyResultFetcher(ZeroResultWeeklyPageFragment fragment){
        this.fragment = fragment;
    }

    public void fetchWeekly(LocalDate birthDate, Gender gender, LocalDate targetDate) {
        // Needs a non-null fragment, whose Context builds the service.
        ApiServiceFactory.createCacheService(fragment.getContext(), tag)
                .zeroWeekly(1, DateUtils.toYyyyMmDdInt(birthDate), gender.getParamsString(), DateUtils.toYyyyMmDdInt(targetDate), 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataResultConsumer(this), new WeeklyErrorConsumer());
    }

    void onWeeklyResult(ZeroDailyResponse r) throws Exception {
        fragment.showDaily(r.getResult());
    }

    /**
     * Static, and it only prints the stack trace, like the error consumers.
     */
    static void onDailyError(Throwable error) throws Exception {
        error.printStackTrace();
    }

    void onWeeklyDataResult(ZeroWeeklyErrorResponse r) throws Exception {
        fragment.setWeekly(r.getResult());
    }

    /**
     * The weekly page also issues a daily request; its errors go to WeeklyDailyErrorHandler rather
     * than WeeklyErrorConsumer.
     */
    public void fetchDaily(LocalDate birthDate, Gender gender, LocalDate targetDate) {
        ApiServiceFactory.createCacheService(fragment.getContext(), tag)
                .zeroDaily(1, DateUtils.toYyyyMmDdInt(birthDate), gender.getParamsString(), DateUtils.toYyyyMmDdInt(targetDate), 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new WeeklyDailyResultConsumer(this), new WeeklyDailyErrorHandler());
    }
}
