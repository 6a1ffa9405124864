package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychology;

/**
 * Fetches the weekly psychology title and passes the first item back to the owning service for
 * display.
 */
public class WeeklyPsychologyLoader extends BaseRequestPresenter {
    private final String TAG = WeeklyPsychologyLoader.class.getSimpleName();

    WeeklyPsychologyService service;

    WeeklyPsychologyLoader(WeeklyPsychologyService service) {
        this.service = service;
    }

    void load() {
        ApiServiceFactory.createCacheService(service, TAG).psychologyWeeklyTitle(2, 1)
                .subscribeOn(SchedulerMain.get())
                .observeOn(SchedulerIo.get())
                .subscribe(new ResultForwardConsumer(this), new ForcedPushErrorConsumer());
    }

    void handleResult(ListResponse response) throws Exception {
        // Assumes the list has at least one item; an empty list throws here.
        WeeklyPsychology weeklyPsychology = (WeeklyPsychology) response.getItems().get(0);
        service.showNotification(weeklyPsychology);
    }
}
