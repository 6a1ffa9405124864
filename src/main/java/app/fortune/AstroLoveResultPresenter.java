/*
 * Fetches love-compatibility entries for a pair of zodiac signs with two parallel requests, merges
 * them into one list and hands the list to the fragment on the main thread. loadLoveResults builds
 * both requests, zip waits for both and calls mergeLoveLists, and showLoveResults passes the
 * merged list to the fragment. If either request fails, the error goes to a ThrowableConsumer and
 * nothing is shown.
 */
package app.fortune;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroLoveResultFragment;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.AsterismLove;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class AstroLoveResultPresenter extends BaseRequestPresenter {

    /**
     * Passed to every cache service this presenter creates.
     */
    private final String tag = AstroLoveResultPresenter.class.getSimpleName();
    AstroLoveResultFragment fragment;



    public AstroLoveResultPresenter(AstroLoveResultFragment fragment) {
        this.fragment = fragment;
    }

    // appends the second response's entries to the first response's list
    static List mergeLoveLists(AsterismLoveListResponse first, AsterismLoveListResponse second) throws Exception {
        // The first response's own list is extended and returned, so the "-7,-1" entries come
        // before the "0,7" entries; addAll throws UnsupportedOperationException if getEntries
        // returns an unmodifiable list.
        List<AsterismLove> list = first.getEntries();
        list.addAll(second.getEntries());
        return list;
    }

    public void loadLoveResults(ZodiacSign mine, ZodiacSign lover) {
        // the two ranges are requested separately and merged into one list
        Observable.zip(
                ApiServiceFactory
                        .createCacheService(fragment.getContext(), tag)
                        .get12Love(mine.getId(), lover.getId(), 2, "-7,-1"),
                ApiServiceFactory
                        .createCacheService(fragment.getContext(), tag)
                        .get12Love(mine.getId(), lover.getId(), 2, "0,7"),
                AstroLoveResultPresenter::mergeLoveLists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLoveResults, new ThrowableConsumer());
    }

    void showLoveResults(List results) throws Exception {

        fragment.showResults(results);
    }
}
