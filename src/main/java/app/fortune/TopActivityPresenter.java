package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

public class TopActivityPresenter extends BaseRequestPresenter {

    private final String tag = TopActivityPresenter.class.getSimpleName();

    TopActivity activity;

    public TopActivityPresenter(TopActivity activity){
        this.activity = activity;
    }

    /**
     * Assumes the response, its entry and its ads are all non-null; any missing level throws here
     * and the activity gets nothing.
     */
    void onDataLoaded(EntryResponse response) throws Exception {

        activity.onAdTopLoaded(response.getEntry().getAds().getAdTop());
    }

    /**
     * Skips both the error display and the log when no activity is attached.
     */
    void onError(Throwable error) throws Exception {
        if(activity != null) {
            activity.showError();
            NoOpLogger.log(tag, error.getMessage());
        }
    }

    public void loadAd() {

        // Note the order: the request subscribes on the main scheduler but results are observed on
        // the io scheduler, so consumers run off the main thread.
        ApiServiceFactory.createCacheService(activity, tag)
                .adRequest("android")
                .subscribeOn(SchedulerMain.get())
                .observeOn(SchedulerIo.get())
                .subscribe(new PresenterResultConsumer(this),
                        new PresenterErrorConsumer(this));
    }
}
