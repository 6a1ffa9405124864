/*
 * Wires OmikujiActivity's views by hand. The constructor finds the background image and the home
 * button in the source view, stores the image in the activity's field and routes home clicks to
 * onHomeClick. unbind reverses this once.
 */
package jp.co.weltalin.android.fortune.yfortune.omikuji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class OmikujiActivity_ViewBinding implements Unbinder {
  private OmikujiActivity target;

  private View homeButton;

  @UiThread
  public OmikujiActivity_ViewBinding(final OmikujiActivity target, View source) {
    this.target = target;

    View view;
    target.backgroundImage = ViewFinder.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    // The home button is held only here, not on the activity, so that unbind can detach its
    // listener.
    view = ViewFinder.findRequiredView(source, R.id.hd_home_button, "method 'onHomeClick'");
    homeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHomeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OmikujiActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails fast.
    if (null == target) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.backgroundImage = null;
    homeButton.setOnClickListener(null);
    this.homeButton = null;
  }
}
