/*
 * Click listener that forwards the clicked view and its stored item to a ListItemActionHandler.
 * Both stored Objects are cast only at click time, so wrong types fail with ClassCastException
 * only when clicked.
 */
package app.fortune;

import android.view.View;

final class ItemActionClickListener implements View.OnClickListener {
    private final Object handler;
    private final Object item;

    public ItemActionClickListener(Object handler, Object item) {
        this.handler = handler;
        this.item = item;
    }

    private final void dispatchClick(View view) {
        ((ItemListPresenter.ListItemActionHandler) this.handler).onItemAction((ListItem) this.item, view);
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(view);
    }
}
