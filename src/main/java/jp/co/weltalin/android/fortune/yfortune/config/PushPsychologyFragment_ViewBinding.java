/*
 * Connects a PushPsychologyFragment to its inflated layout. The constructor finds the date text,
 * the save button and the time text, assigns them to the fragment's fields, and attaches debounced
 * listeners. A click on the date text calls onAstroClick, the save button calls savePushConfig,
 * and the time text calls onTimeClick. The checkbox is cast into its field without a listener.
 * unbind clears the fields and listeners and may be called only once.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class PushPsychologyFragment_ViewBinding implements Unbinder {
 /**
  * Nulled by unbind; a null value marks the binding as already cleared.
  */
 private PushPsychologyFragment target;

 /**
  * Views kept here so unbind can remove their click listeners after nulling the fragment's fields.
  */
 private View dateTextView;

 private View saveButtonView;

 private View timeTextView;

 @UiThread
 public PushPsychologyFragment_ViewBinding(final PushPsychologyFragment target, View source) {
  this.target = target;

  View view;
  // The date text's click is routed to onAstroClick, the fragment's day-of-week dialog handler.
  view = ViewFinder.findView(source, R.id.date_text, "field 'dateText' and method 'onAstroClick'");
  target.dateText = ViewFinder.castView(view, R.id.date_text, "field 'dateText'", TextView.class);
  dateTextView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View view){
    target.onAstroClick();
   }
  });
  view = ViewFinder.findView(source, R.id.save_button, "field 'saveButton' and method 'savePushConfig'");
  target.saveButton = ViewFinder.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
  saveButtonView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View view){
    target.savePushConfig();
   }
  });
  view = ViewFinder.findView(source, R.id.time_text, "field 'timeText' and method 'onTimeClick'");
  target.timeText = ViewFinder.castView(view, R.id.time_text, "field 'timeText'", TextView.class);
  timeTextView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View view){
    target.onTimeClick();
   }
  });
  // Unlike the three clickable views, the checkbox is cast with castOptionalView and given no
  // click listener.
  target.notificationCheckbox = ViewFinder.castOptionalView(source, R.id.notification_checkbox, "field 'notificationCheckbox'", CheckBox.class);
 }

 @Override
 @CallSuper
 public void unbind() {
  PushPsychologyFragment target = this.target;
  // A second unbind fails here with IllegalStateException instead of reaching the already-nulled
  // view fields.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.dateText = null;
  target.saveButton = null;
  target.timeText = null;
  target.notificationCheckbox = null;

  // Removing the listeners, which capture target, stops these views from keeping the fragment
  // reachable.
  dateTextView.setOnClickListener(null);
  dateTextView = null;
  saveButtonView.setOnClickListener(null);
  saveButtonView = null;
  timeTextView.setOnClickListener(null);
  timeTextView = null;
 }
}
