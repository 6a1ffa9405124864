/*
 * Binds ConfigActivity's header title view into titleText and sends clicks on the home button to
 * onHomeClick. unbind clears both and throws if it is called again.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View homeButton;

  @UiThread
  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    this.target = target;

    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.hd_title_text, "field 'titleText'", TextView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.hd_home_button, "method 'onHomeClick'");
    homeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    // The listener captures the activity, so removing it releases that reference held by the
    // button.
    homeButton.setOnClickListener(null);
    homeButton = null;
  }
}
