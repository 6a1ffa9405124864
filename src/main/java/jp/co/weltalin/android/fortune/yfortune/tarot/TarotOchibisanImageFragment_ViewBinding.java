/*
 * Fills the fragment's imageView field from the inflated layout and clears it again on unbind; the
 * view under image_view must be a ZoomImageView.
 */
package jp.co.weltalin.android.fortune.yfortune.tarot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import app.fortune.ZoomImageView;

public class TarotOchibisanImageFragment_ViewBinding implements Unbinder {
  private TarotOchibisanImageFragment target;

  @UiThread
  public TarotOchibisanImageFragment_ViewBinding(TarotOchibisanImageFragment target, View source) {
    this.target = target;

    target.imageView = ViewFinder.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ZoomImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    TarotOchibisanImageFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.imageView = null;
  }
}
