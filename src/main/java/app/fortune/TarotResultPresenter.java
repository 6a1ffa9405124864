/*
 * Loads one tarot result for TarotResultFragment. The request runs on the io scheduler and its
 * outcome arrives on the main thread; success goes through TarotResultHandler to
 * handleTarotResult, and errors are only printed.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.Tarot;
import jp.co.weltalin.android.fortune.yfortune.tarot.TarotResultFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TarotResultPresenter extends BaseRequestPresenter {
    private final String TAG = TarotResultPresenter.class.getSimpleName();
    private TarotResultFragment fragment;

    public TarotResultPresenter(TarotResultFragment fragment) {
        this.fragment = fragment;
    }

    public void loadTarot(int tarotId, int reverse, int count) {
        ApiServiceFactory.createCacheService(fragment.getContext(), TAG).ochibisanTarot(tarotId, reverse, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TarotResultHandler(tarotId, reverse, this), new TarotErrorConsumer());
    }

    /**
     * Stamps the requested id and reverse value onto the returned Tarot before the fragment shows
     * it.
     */
    void handleTarotResult(int tarotId, int reverse, TarotResponse response) throws Exception {
        Tarot tarot = response.getTarot();
        tarot.setTarotId(tarotId);
        tarot.setReverse(reverse);
        fragment.showTarot(response.getTarot());
    }
}
