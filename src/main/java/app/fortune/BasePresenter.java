/*
 * Base for presenters: it holds the attached view, the application context taken in attachView and
 * a router activity set separately through setRouter. It also offers EventBus registration and a
 * check for whether the router is gone.
 */
package app.fortune;

import android.app.Activity;
import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class BasePresenter<V> {
    private Context context;
    private BaseActivity router;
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
        EventBus.getDefault().register(this);
    }

    protected void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    public Context getContext() {
        return this.context;
    }

    public BaseActivity getRouter() {
        return this.router;
    }

    public void setRouter(BaseActivity fortuneNavActivity) {
        this.router = fortuneNavActivity;
    }

    /**
     * True when no router has been set or the router has been destroyed. Subclasses check it
     * before touching the view.
     */
    protected boolean isActivityDestroyed() {
        Activity router = getRouter();
        return NullChecks.isNull(router) || router.isDestroyed();
    }
}
