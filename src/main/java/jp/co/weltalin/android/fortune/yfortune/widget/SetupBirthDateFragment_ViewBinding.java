/*
 * Links a SetupBirthDateFragment to its inflated view. It fills the `birthdayText` field and makes
 * a tap on the birthday row call `onBirthdayClick`. `unbind` clears the field and the listener; it
 * must be called once, after construction.
 */
package jp.co.weltalin.android.fortune.yfortune.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class SetupBirthDateFragment_ViewBinding implements Unbinder {
  private SetupBirthDateFragment target;

  private View birthdayView;

  @UiThread
  public SetupBirthDateFragment_ViewBinding(final SetupBirthDateFragment target, View source) {
    this.target = target;

    View view;
    // `birthday_text` only displays the date; the tap target is the separate `birthday` view bound
    // below.
    target.birthdayText = ViewFinder.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayText'", TextView.class);
    // Only the clickable row is kept in a field, because `unbind` has to detach its listener; the
    // text view has no listener to clear.
    view = ViewFinder.findRequiredView(source, R.id.birthday, "method 'onBirthdayClick'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBirthdayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupBirthDateFragment target = this.target;
    // Nulling `target` first makes any later `unbind` call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthdayText = null;

    birthdayView.setOnClickListener(null);
    birthdayView = null;
  }
}
