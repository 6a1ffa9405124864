/*
 * Runs two independent requests through a cache service built from the fragment's context and this
 * class's tag. loadThemeHeaders fetches the theme list and subscribes a CallbackAdapter of this
 * presenter to it. loadTheme fetches one theme by its header's key and passes it to
 * saveThemeAndFinish. Both do their network work on the io scheduler and call the fragment on the
 * main thread, and send errors to ThrowableConsumer.
 */
package app.fortune;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.weltalin.android.fortune.yfortune.config.ThemeSelectFragment;
import jp.co.weltalin.android.fortune.yfortune.model.ThemeHeader;

/**
 * Theme presenter of ThemeSelectFragment: loads the downloadable theme headers and, once one is
 * chosen, its theme.
 */
public class Listener extends BaseRequestPresenter {
    /**
     * The simple class name, used as the tag of every cache service this presenter creates.
     */
    private final String tag = Listener.class.getSimpleName();

    ThemeSelectFragment fragment;

    public Listener(ThemeSelectFragment fragment) {
        this.fragment = fragment;
    }

    public void loadThemeHeaders() {
        ApiServiceFactory.createCacheService(fragment.getContext(), tag)
                .kisekaeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackAdapter(this), new ThrowableConsumer());
    }

    void onEvent(ThemeListResponse response) throws Exception {
        fragment.populateThemes(response.getThemeHeaders());
    }

    public void loadTheme(ThemeHeader header) {
        ApiServiceFactory.createCacheService(fragment.getContext(), tag)
                .kisekae(header.getKey(), "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> fragment.saveThemeAndFinish(response.getTheme()), new ThrowableConsumer());
    }
}
