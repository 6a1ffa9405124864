/*
 * Connects a PushRecommendFragment to its layout. The checkbox is cast into the fragment's field,
 * and the save button gets a debounced listener that calls savePushConfig. unbind clears the field
 * and the listener and may run only once.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class PushRecommendFragment_ViewBinding implements Unbinder {
 private PushRecommendFragment target;

 private View saveButtonView;

 @UiThread
 public PushRecommendFragment_ViewBinding(final PushRecommendFragment target, View source) {
  this.target = target;

  View view;
  target.notificationCheckbox = ViewFinder.castOptionalView(source, R.id.notification_checkbox, "field 'notificationCheckbox'", CheckBox.class);
  // The save button is not stored on the fragment; it is kept only in saveButtonView so its
  // listener can be removed.
  view = ViewFinder.findView(source, R.id.save_button, "method 'savePushConfig'");
  saveButtonView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View view){
    target.savePushConfig();
   }
  });
 }

 @Override
 @CallSuper
 public void unbind() {
  PushRecommendFragment target = this.target;
  // A second unbind throws here because target is already null.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.notificationCheckbox = null;

  saveButtonView.setOnClickListener(null);
  saveButtonView = null;
 }
}
