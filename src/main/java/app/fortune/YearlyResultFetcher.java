/*
 * Requests the year reading for a birth date, gender and target date through the cached API
 * service, running on the io scheduler and delivering on the main thread. onYearlyResult passes a
 * response's result to the yearly page fragment's bindYearly, and errors only print a stack trace.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.zero.ZeroResultYearlyPageFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class YearlyResultFetcher extends BaseRequestPresenter {
    private final String tag = YearlyResultFetcher.class.getSimpleName();
    ZeroResultYearlyPageFragment fragment;

    public YearlyResultFetcher(ZeroResultYearlyPageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same request shape as the daily fetch, with results delivered through YearlyResultConsumer.
     */
    public void fetchYearly(LocalDate birthDate, Gender gender, LocalDate targetDate) {
        ApiServiceFactory.createCacheService(fragment.getContext(), tag)
                .zeroYearly(1, DateUtils.toYyyyMmDdInt(birthDate), gender.getParamsString(), DateUtils.toYyyyMmDdInt(targetDate), 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new YearlyResultConsumer(this), new YearlyErrorConsumer());
    }

    void onYearlyResult(ZeroYearlyResponse r) throws Exception {
        // No null check, so the fragment must still be set when the result arrives.
        fragment.bindYearly(r.getResult());
    }
}
