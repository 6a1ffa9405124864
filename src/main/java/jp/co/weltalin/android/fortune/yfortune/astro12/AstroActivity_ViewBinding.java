/*
 * Connects AstroActivity's four header fields to views found by id in a source view and makes the
 * home button call goHome; unbind reverses this so the views stop holding the activity.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class AstroActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AstroActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View homeButtonView;

  @UiThread
  public AstroActivity_ViewBinding(AstroActivity target, View source) {
    this.target = target;

    View view;
    target.headerBorder = ViewFinder.findRequiredView(source, R.id.header_border, "field 'headerBorder'");
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.hd_title_text, "field 'titleText'", TextView.class);
    target.header = ViewFinder.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.hd_home_button, "field 'homeButton' and method 'goHome'");
    target.homeButton = ViewFinder.castView(view, R.id.hd_home_button, "field 'homeButton'", ImageView.class);
    homeButtonView = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession, so goHome, which
    // finishes the activity, is not triggered repeatedly by one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AstroActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBorder = null;
    target.titleText = null;
    target.header = null;
    target.homeButton = null;

    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
  }
}
