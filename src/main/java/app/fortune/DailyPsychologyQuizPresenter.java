/*
 * Fetches the psychology quiz questions for a given date and hands them to the bound fragment.
 * loadDailyQuestion builds a cache-backed ApiService, runs the request on the IO scheduler and
 * delivers the outcome on the Android main thread, either to a QuestionsConsumer built with this
 * presenter or to a QuestionsErrorConsumer.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.daily.DailyPsychologyQuizFragment;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.weltalin.android.fortune.yfortune.rest.ApiService;

public class DailyPsychologyQuizPresenter extends BaseRequestPresenter {

    private final String tag = DailyPsychologyQuizPresenter.class.getSimpleName();

    DailyPsychologyQuizFragment fragment;

    public DailyPsychologyQuizPresenter(DailyPsychologyQuizFragment fragment) {
        this.fragment = fragment;
    }

    static void onQuestionsError(Throwable e) throws Exception {
        e.printStackTrace();
    }

    public void loadDailyQuestion(LocalDate date) {
        ApiService service = ApiServiceFactory.createCacheService(fragment.getContext(), tag);
        // The date goes through DateUtils.toYyyyMmDdInt; the 0 and "app" arguments are fixed for
        // every call.
        service.dailyPsychologyQuestion(DateUtils.toYyyyMmDdInt(date), 0, "app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuestionsConsumer(this), new QuestionsErrorConsumer());
    }

    void onQuestionsLoaded(DailyPsychologyQuestionResponse r) throws Exception {
        // An empty question list is ignored, so the fragment keeps whatever it showed before.
        if (r.getQuestions().size() > 0) {
            fragment.showQuestions(r.getQuestions());
        }
    }
}
