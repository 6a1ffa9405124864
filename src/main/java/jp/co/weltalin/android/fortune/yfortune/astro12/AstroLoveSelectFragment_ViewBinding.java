/*
 * Binds and releases AstroLoveSelectFragment's two selector fields: the constructor looks up each
 * required view by id in the inflated layout and assigns it, and unbind clears the stored target
 * and then both fields.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.CircleLoveLabelView;
import app.fortune.ViewFinder;

public class AstroLoveSelectFragment_ViewBinding implements Unbinder {
  private AstroLoveSelectFragment target;

  @UiThread
  public AstroLoveSelectFragment_ViewBinding(AstroLoveSelectFragment target, View source) {
    this.target = target;

    // The quoted field name is passed to ViewFinder as a description of the view being looked up.
    target.partnerSelect = ViewFinder.findRequiredViewAsType(source, R.id.partner_astro_select_view, "field 'partnerSelect'", CircleLoveLabelView.class);
    target.selfSelect = ViewFinder.findRequiredViewAsType(source, R.id.self_astro_select_view, "field 'selfSelect'", CircleLoveLabelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AstroLoveSelectFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.partnerSelect = null;
    target.selfSelect = null;
  }
}
