/*
 * Fetches the weekly psychology titles for WeeklyPsychologyService and shows the first one as a
 * notification. The request runs on the io scheduler with results on the main thread, and
 * doFinally stops the service after either success or error.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychology;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeeklyPsychologyLoader extends BaseRequestPresenter {
    private final String TAG = WeeklyPsychologyLoader.class.getSimpleName();

    WeeklyPsychologyService service;

    WeeklyPsychologyLoader(WeeklyPsychologyService service) {
        this.service = service;
    }

    void load() {
        ApiServiceFactory.createCacheService(service, TAG).psychologyWeeklyTitle(2, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(service::stopSelf)
                .subscribe(new ResultForwardConsumer(this), new ForcedPushErrorConsumer());
    }

    static void handleError(Throwable error) throws Exception {
        error.printStackTrace();
    }

    void handleResult(ListResponse response) throws Exception {
        // Assumes the list holds at least one item; an empty list makes get(0) throw.
        WeeklyPsychology weeklyPsychology = (WeeklyPsychology) response.getItems().get(0);
        service.showNotification(weeklyPsychology);
    }
}
