package app.fortune;

import android.app.Activity;
import android.content.Context;

/**
 * The context is set only by attachView, so getContext returns null before that call.
 */
public class BasePresenter<V> {
    private Context context;
    private FortuneNavActivity router;
    protected V view;

    public void onStart() {
    }

    public void onStop() {
    }

    public void attachView(V view) {
        this.view = view;
        this.context = AppApplication.getInstance().getApplicationContext();
    }

    protected void registerBus() {
        PresenterEventBus.getDefault().register(this);
    }

    protected void unregisterBus() {
        PresenterEventBus.getDefault().unregister(this);
    }

    public Context getContext() {
        return this.context;
    }

    public FortuneNavActivity getRouter() {
        return this.router;
    }

    public void setRouter(FortuneNavActivity fortuneNavActivity) {
        this.router = fortuneNavActivity;
    }

    /**
     * Treats a missing router the same as a destroyed one, so callbacks can bail out before
     * touching the view.
     */
    protected boolean isActivityDestroyed() {
        Activity router = getRouter();
        return NullChecks.isNull(router) || router.isDestroyed();
    }
}
