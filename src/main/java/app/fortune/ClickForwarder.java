/*
 * Click listener that calls onPairClick on a PairClickListener, passing a fixed StringPair given
 * at construction plus the clicked view. Both objects are cast on each click.
 */
package app.fortune;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
    private final Object argument;
    private final Object target;

    public ClickForwarder(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    private final void forwardClick(View view) {
        ((PairClickListener) target).onPairClick((StringPair) argument, view);
    }

    @Override
    public final void onClick(View view) {
        forwardClick(view);
    }
}
