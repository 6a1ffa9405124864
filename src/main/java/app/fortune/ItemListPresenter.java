/*
 * Loads a single list item and shows its text in a TextActionView, hiding the view when the text
 * is empty or loading fails. attachView creates the loader and starts the first load, refresh runs
 * it again with a new handler, and onStop cancels it. A click opens the item's URL externally or
 * in the browser.
 */
package app.fortune;

import android.text.TextUtils;
import android.view.View;

public class ItemListPresenter extends BasePresenter<TextActionView> {
    private ItemListLoader loader;

    private void createLoader() {
        this.loader = new ItemListLoader();
    }

    /**
     * Needs createLoader to have run first, which attachView does before its first refresh.
     */
    private void loadItems() {
        this.loader.execute(new ListItemActionHandler());
    }

    @Override
    public void onStop() {
        super.onStop();
        this.loader.cancel();
    }

    @Override
    public void attachView(TextActionView textActionView) {
        super.attachView(textActionView);
        createLoader();
        refresh();
    }

    public void refresh() {
        loadItems();
    }

    // Binds the loaded item to the view and handles clicks on it
    class ListItemActionHandler extends ResultObserver<ListItem> {
        @Override
        public void onComplete() {
        }

        public void bindItem(ListItem listItem) {
            if (ItemListPresenter.this.isActivityDestroyed()) {
                return;
            }
            // TextUtils.isEmpty treats both null and "" as empty.
            if (TextUtils.isEmpty(listItem.text)) {
                ItemListPresenter.this.view.hide();
                return;
            }
            ItemListPresenter.this.view.setText(listItem.text);
            ItemListPresenter.this.view.setOnClickListener(new ItemActionClickListener(this, listItem));
        }

        @Override
        public void onSuccess(ListItem listItem) {
            bindItem(listItem);
        }

        void onItemAction(ListItem listItem, View view) {
            String url = listItem.url;
            // Market URLs go through openExternalLink, and every other URL goes through
            // openBrowser.
            if (MarketUriChecker.isMarketUrl(url)) {
                ItemListPresenter.this.getRouter().openExternalLink(url);
            } else {
                ItemListPresenter.this.getRouter().openBrowser(url);
            }
        }

        @Override
        public void onError(Throwable th) {
            if (!ItemListPresenter.this.isActivityDestroyed()) {
                ItemListPresenter.this.view.hide();
            }
        }
    }
}
