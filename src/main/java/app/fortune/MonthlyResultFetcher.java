/*
 * Requests the month reading for a birth date, gender and target date through the cached API
 * service, on the io scheduler with results on the main thread. Success goes to a
 * LoginResultConsumer built with this fetcher, and errors go to MonthlyErrorConsumer, which prints
 * them.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.zero.ZeroResultMonthlyPageFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MonthlyResultFetcher extends BaseRequestPresenter {
    private final String tag = MonthlyResultFetcher.class.getSimpleName();
    ZeroResultMonthlyPageFragment fragment;

    public MonthlyResultFetcher(ZeroResultMonthlyPageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike the daily fetcher this has no null check, so the fragment must still be set when a
     * result arrives.
     */
    void onMonthlyResult(ApiResponse r) throws Exception {
        fragment.showMonthly(r.getEntry());
    }

    public void fetchMonthly(LocalDate birthDate, Gender gender, LocalDate targetDate) {
        ApiServiceFactory.createCacheService(fragment.getContext(), tag)
                .zeroMonthly(1, DateUtils.toYyyyMmDdInt(birthDate), gender.getParamsString(), DateUtils.toYyyyMmDdInt(targetDate), 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginResultConsumer(this), new MonthlyErrorConsumer());
    }
}
