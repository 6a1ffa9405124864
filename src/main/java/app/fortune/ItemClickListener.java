/*
 * Click listener that casts its stored presenter and item to TopInfoPresenter and EmergencyItem on
 * each click and passes them, with the view, to onItemClick.
 */
package app.fortune;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final Object presenter;
    private final Object item;

    public ItemClickListener(Object presenter, Object item) {
        this.presenter = presenter;
        this.item = item;
    }

    private final void dispatchClick(View view) {
        ((TopInfoPresenter) this.presenter).onItemClick((EmergencyItem) this.item, view);
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(view);
    }
}
