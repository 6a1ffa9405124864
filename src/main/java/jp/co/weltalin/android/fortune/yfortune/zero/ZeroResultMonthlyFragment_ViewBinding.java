/*
 * Adds the prev/next button wiring to the base fragment binding. Both views are looked up by id,
 * and their clicks call onPrev and onNext through DebouncingOnClickListener. unbind removes both
 * click listeners, drops the references and then lets the base binding clear its own fields.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.UiThread;
import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class ZeroResultMonthlyFragment_ViewBinding extends ZeroResultBaseFragment_ViewBinding {
  private ZeroResultMonthlyFragment target;

  private View prevInvalidator;
  private View nextInvalidator;

  @UiThread
  public ZeroResultMonthlyFragment_ViewBinding(final ZeroResultMonthlyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.prev_invalidator, "method 'onPrev'");
    prevInvalidator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrev();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.next_invalidator, "method 'onNext'");
    nextInvalidator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here. target is cleared before super.unbind, which runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    prevInvalidator.setOnClickListener(null);
    prevInvalidator = null;
    nextInvalidator.setOnClickListener(null);
    nextInvalidator = null;

    super.unbind();
  }
}
