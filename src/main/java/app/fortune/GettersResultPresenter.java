/*
 * Loads fortune results for a date from the cached API service and hands them to the fragment.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.getters.GettersResultFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GettersResultPresenter extends BaseRequestPresenter {
    private final String tag = GettersResultPresenter.class.getSimpleName();
    GettersResultFragment fragment;

    public GettersResultPresenter(GettersResultFragment fragment) {
        this.fragment = fragment;
    }

    void onResultLoaded(GettersResponse value) throws Exception {
        fragment.showResults(value.getResults());
    }

    /**
     * The request is sent with today's date and the target date, each converted to an int by
     * DateUtils, plus the fixed "-7,7" argument. Work runs on the IO scheduler and results are
     * delivered on the main thread. Success goes through a ConsumerAdapter wrapping this
     * presenter, and errors only print a stack trace.
     */
    public void loadFortune(LocalDate targetDate) {
        ApiServiceFactory.createCacheService(fragment.getContext(), this.tag)
                .getters(
                        DateUtils.getTodayInt(),
                        DateUtils.toYyyyMmDdInt(targetDate),
                        "-7,7")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerAdapter(this), new ErrorHandler());
    }
}
