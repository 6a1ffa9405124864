/*
 * Links a ZeroActivity to its layout by making a tap on `hd_home_button` call `onHomeClick`, which
 * closes the activity. `unbind` removes that listener once; a second call fails.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class ZeroActivity_ViewBinding implements Unbinder {
  private ZeroActivity target;

  private View homeButtonView;

  @UiThread
  public ZeroActivity_ViewBinding(final ZeroActivity target, View source) {
    this.target = target;

    View view;
    // No field is filled for the home button; the view is kept only so its listener can be removed
    // in `unbind`.
    view = ViewFinder.findRequiredView(source, R.id.hd_home_button, "method 'onHomeClick'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHomeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is cleared before the reference is dropped, so after this call a tap on the
    // home button no longer calls back into the activity.
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
  }
}
