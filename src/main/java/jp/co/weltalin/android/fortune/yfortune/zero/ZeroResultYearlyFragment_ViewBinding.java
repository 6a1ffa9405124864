/*
 * Extends the base fragment's view binding with click handling for the yearly screen's previous
 * and next controls. The constructor first lets the superclass bind the shared views, then
 * attaches listeners that call onPrev and onNext. unbind detaches and drops those two views before
 * handing over to super.unbind.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.UiThread;
import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ZeroResultYearlyFragment_ViewBinding extends ZeroResultBaseFragment_ViewBinding {
  private ZeroResultYearlyFragment target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View prevInvalidatorView;

  private View nextInvalidatorView;

  @UiThread
  public ZeroResultYearlyFragment_ViewBinding(final ZeroResultYearlyFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.prev_invalidator, "method 'onPrev'");
    prevInvalidatorView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run again,
    // so a fast double tap doesn't move two years at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrev();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.next_invalidator, "method 'onNext'");
    nextInvalidatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    // This target is separate from the superclass's; clearing it first makes a second unbind throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    prevInvalidatorView.setOnClickListener(null);
    prevInvalidatorView = null;
    nextInvalidatorView.setOnClickListener(null);
    nextInvalidatorView = null;

    // Runs last, so the base view fields are cleared after this class's own views.
    super.unbind();
  }
}
