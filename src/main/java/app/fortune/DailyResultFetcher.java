/*
 * Requests one day's reading for a birth date, gender and target date through the cached API
 * service, and hands the result to the daily page fragment. The request runs on the io scheduler
 * and results arrive on the main thread. Failures only print a stack trace.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.zero.ZeroResultDailyPageFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DailyResultFetcher extends BaseRequestPresenter {
    private final String tag = DailyResultFetcher.class.getSimpleName();
    ZeroResultDailyPageFragment fragment;

    public DailyResultFetcher(ZeroResultDailyPageFragment fragment) {
        this.fragment = fragment;
    }

    public void fetchDaily(LocalDate birthDate, Gender gender, LocalDate targetDate) {
        ApiServiceFactory.createCacheService(fragment.getContext(), tag)
                .zeroDaily(1, DateUtils.toYyyyMmDdInt(birthDate), gender.getParamsString(), DateUtils.toYyyyMmDdInt(targetDate), 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ProfileResultConsumer(this), new DailyErrorConsumer());
    }

    void onDailyResult(ZeroDailyResponse r) throws Exception {
        // Drops the result if the fragment reference has been cleared.
        if(fragment != null) {
            fragment.showDaily(r.getResult());
        }
    }
}
