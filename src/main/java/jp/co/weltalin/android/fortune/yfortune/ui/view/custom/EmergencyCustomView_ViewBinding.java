/*
 * Binds an EmergencyCustomView to its layout by looking up the info_text TextView under source and
 * storing it on the view. unbind clears that field once and throws IllegalStateException if it is
 * called again.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class EmergencyCustomView_ViewBinding implements Unbinder {
  private EmergencyCustomView target;

  @UiThread
  public EmergencyCustomView_ViewBinding(EmergencyCustomView target, View source) {
    this.target = target;

    target.mEmergencyText = ViewFinder.findRequiredViewAsType(source, R.id.info_text, "field 'mEmergencyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmergencyText = null;
  }
}
