/*
 * Wires the weekly fragment's prev and next controls on top of the base fragment's bindings. Each
 * control gets a DebouncingOnClickListener that calls onNext or onPrev on the fragment. unbind
 * detaches both listeners and then hands over to the base binding.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.UiThread;
import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

/**
 * The base constructor runs first and binds the views shared with ZeroResultBaseFragment.
 */
public class ZeroResultWeeklyFragment_ViewBinding extends ZeroResultBaseFragment_ViewBinding {
    private ZeroResultWeeklyFragment target;

    /**
     * Kept so unbind can remove the click listener from this view.
     */
    private View nextInvalidator;
    private View prevInvalidator;

    @UiThread
    public ZeroResultWeeklyFragment_ViewBinding(final ZeroResultWeeklyFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.next_invalidator, "method 'onNext'");
        nextInvalidator = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext();
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.prev_invalidator, "method 'onPrev'");
        prevInvalidator = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrev();
            }
        });
    }

    @Override
    public void unbind() {
        // This binding's own check throws on a second unbind before any listener or base field is
        // touched.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners stops the views from calling back into the fragment after unbind.
        this.nextInvalidator.setOnClickListener(null);
        this.nextInvalidator = null;
        this.prevInvalidator.setOnClickListener(null);
        this.prevInvalidator = null;

        // Runs last, after this class's own cleanup, so the base binding's fields are cleared too.
        super.unbind();
    }
}
