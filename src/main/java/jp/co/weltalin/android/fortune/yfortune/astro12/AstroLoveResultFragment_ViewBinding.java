/*
 * Connects an AstroLoveResultFragment to its inflated layout. The constructor looks up each
 * required view under source, stores it in the fragment's fields, and attaches click listeners
 * that call the fragment's handlers; unbind undoes all of it. The constructor must run first, and
 * unbind may run at most once, since a second call finds target already cleared and throws.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.SwitchableViewPager;
import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class AstroLoveResultFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks that the bindings were cleared.
   */
  private AstroLoveResultFragment target;

  /**
   * Kept so unbind can detach this view's listener. The next two fields do the same for views that
   * have a click handler but no field in the fragment.
   */
  private View checkAnotherAstroButtonView;

  private View nextInvalidatorView;

  private View prevInvalidatorView;

  @UiThread
  public AstroLoveResultFragment_ViewBinding(final AstroLoveResultFragment target, View source) {
    this.target = target;

    View view;
    target.baseLayout = ViewFinder.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.pager = ViewFinder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", SwitchableViewPager.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // The same view feeds both a field and a click handler, so it is looked up once as a plain
    // View and then cast to TextView for the field.
    view = ViewFinder.findRequiredView(source, R.id.check_another_astro, "field 'checkAnotherAstroButton' and method 'openAstroSelect'");
    target.checkAnotherAstroButton = ViewFinder.castView(view, R.id.check_another_astro, "field 'checkAnotherAstroButton'", TextView.class);
    checkAnotherAstroButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls openAstroSelect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openAstroSelect();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.next_invalidator, "method 'onNext'");
    nextInvalidatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNext();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.prev_invalidator, "method 'onPrev'");
    prevInvalidatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPrev();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AstroLoveResultFragment target = this.target;
    // Clearing this.target before the fields makes a second call fail here instead of touching
    // listener views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseLayout = null;
    target.pager = null;
    target.tabLayout = null;
    target.checkAnotherAstroButton = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, which they
    // captured as the final target parameter.
    checkAnotherAstroButtonView.setOnClickListener(null);
    checkAnotherAstroButtonView = null;
    nextInvalidatorView.setOnClickListener(null);
    nextInvalidatorView = null;
    prevInvalidatorView.setOnClickListener(null);
    prevInvalidatorView = null;
  }
}
