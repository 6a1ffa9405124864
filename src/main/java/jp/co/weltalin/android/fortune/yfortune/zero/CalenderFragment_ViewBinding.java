/*
 * Links a CalenderFragment to its inflated view. The constructor fills the `calender` field with
 * the `CalenderLayout` that receives the grid cells, and `unbind` clears it again.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.CalenderLayout;
import app.fortune.ViewFinder;

public class CalenderFragment_ViewBinding implements Unbinder {
  private CalenderFragment target;

  @UiThread
  public CalenderFragment_ViewBinding(CalenderFragment target, View source) {
    this.target = target;

    // The fragment adds every cell to this layout during `onCreateView`, so the field must be
    // filled before the fragment uses it there.
    target.calender = ViewFinder.findRequiredViewAsType(source, R.id.calender, "field 'calender'", CalenderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderFragment target = this.target;
    // Once `target` has been cleared, any later `unbind` call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calender = null;
  }
}
