/*
 * Loads a label and a link once a view is attached and shows them on a ClickableTextView. The
 * label is hidden on error or when no label text comes back.
 */
package app.fortune;

import android.text.TextUtils;

public class ItemPresenter extends BasePresenter<ClickableTextView> {

    private CachedDataLoader loader;

    @Override
    public void attachView(ClickableTextView view) {
        super.attachView(view);
        loadItemData();
    }

    /**
     * Each attach starts a new CachedDataLoader and replaces the field. Both callbacks return
     * early once the activity is destroyed, so the view is never touched after that. A click opens
     * result.second in a browser through the router.
     */
    private void loadItemData() {
        loader = new CachedDataLoader();
        loader.execute(new ResultObserver<StringPair>() {
            @Override
            public void onError(Throwable e) {
                if (isActivityDestroyed()) {
                    return;
                }
                view.hideLabel();
            }

            @Override
            public void onSuccess(final StringPair result) {
                if (isActivityDestroyed()) {
                    return;
                }
                if (TextUtils.isEmpty(result.first)) {
                    view.hideLabel();
                    return;
                }
                view.setLabel(result.first);
                view.setOnClickListener(v -> getRouter().openBrowser(result.second));
            }

            @Override
            public void onComplete() {
            }

        });
    }

}
