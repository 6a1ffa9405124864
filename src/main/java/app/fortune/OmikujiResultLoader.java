/*
 * Requests an omikuji result for a gender and hands it to the fragment. The response goes through
 * ResultConsumer to onResult, which passes its omikuji to saveAndShowResult, and any error goes to
 * ThrowableConsumer, which only prints it.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.omikuji.OmikujiTopFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OmikujiResultLoader extends BaseRequestPresenter {

    private final String TAG = OmikujiResultLoader.class.getSimpleName();
    private OmikujiTopFragment fragment;

    public OmikujiResultLoader(OmikujiTopFragment fragment) {
        this.fragment = fragment;
    }

    void onResult(OmikujiResult omikujiResponse) throws Exception {
        fragment.saveAndShowResult(omikujiResponse.getOmikuji());
    }

    /**
     * The two request arguments are the gender's params string and the fixed text true.
     */
    public void loadResult(Gender gender) {
        // The request runs on the IO scheduler and the result is observed on the main thread.
        ApiServiceFactory.createApiService(fragment.getContext(), TAG)
                .omikujiResult(gender.getParamsString(), "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this), new ThrowableConsumer());
    }

}
