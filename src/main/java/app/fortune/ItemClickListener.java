package app.fortune;

import android.view.View;

/**
 * Forwards a click to TopInfoPresenter.onItemClick with the item captured at bind time.
 */
final class ItemClickListener implements View.OnClickListener {
    private final Object presenter;
    private final Object item;

    public ItemClickListener(Object obj, Object obj2) {
        this.presenter = obj;
        this.item = obj2;
    }

    private final void dispatchClick(View view) {
        ((TopInfoPresenter) this.presenter).onItemClick((EmergencyItem) this.item, view);
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(view);
    }
}
