package app.fortune;

import android.view.View;

/**
 * Forwards a click to the list item action handler with the captured item; both casts must match.
 */
final class ItemActionClickListener implements View.OnClickListener {
    private final Object handler;
    private final Object item;

    public ItemActionClickListener(Object obj, Object obj2) {
        this.handler = obj;
        this.item = obj2;
    }

    private final void dispatchClick(View view) {
        ((ItemListPresenter.ListItemActionHandler) this.handler).onItemAction((ListItem) this.item, view);
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(view);
    }
}
