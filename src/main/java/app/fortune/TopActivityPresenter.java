/*
 * Requests the top ad for the "android" platform through a cached API service and hands the result
 * to the TopActivity given at construction. loadAd subscribes the request with result and error
 * consumers that each receive this presenter. onDataLoaded passes the entry's top ad to the
 * activity, and onError shows an error there and logs the message.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TopActivityPresenter extends BaseRequestPresenter {

    /**
     * The simple class name, used as the log tag and passed to the cached service.
     */
    private final String tag = TopActivityPresenter.class.getSimpleName();

    TopActivity activity;

    public TopActivityPresenter(TopActivity activity){
        this.activity = activity;
    }

    void onDataLoaded(EntryResponse response) throws Exception {

        activity.onAdTopLoaded(response.getEntry().getAds().getTopAd());
    }

    void onError(Throwable error) throws Exception {
        if(activity != null) {
            activity.showError();
            NoOpLogger.log(tag, error.getMessage());
        }
    }

    public void loadAd() {

        // The request runs on the io scheduler and results are observed on the main thread.
        ApiServiceFactory.createCacheService(activity, tag)
                .adRequest("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterResultConsumer(this),
                        new PresenterErrorConsumer(this));
    }
}
