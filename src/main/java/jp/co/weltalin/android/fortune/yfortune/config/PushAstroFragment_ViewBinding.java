/*
 * Connects a PushAstroFragment to its inflated layout. The constructor looks up the astro text,
 * the save button and the time text by id, stores each in the fragment's field, and gives each a
 * debounced click listener that calls the fragment's matching handler. The notification checkbox
 * is only cast into its field and gets no listener. unbind reverses all of this and can succeed
 * only once per binding object.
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

public class PushAstroFragment_ViewBinding implements Unbinder {
 /**
  * Kept so unbind can clear the fragment's fields; unbind sets it to null, which is how a repeated
  * unbind is detected.
  */
 private PushAstroFragment target;

 /**
  * The clickable views are held here, apart from the fragment's fields, so that unbind can still
  * detach their listeners after it has nulled those fields.
  */
 private View astroTextView;

 private View saveButtonView;

 private View timeTextView;

 @UiThread
 public PushAstroFragment_ViewBinding(final PushAstroFragment target, View source) {
  this.target = target;

  View view;
  // One lookup serves both the field assignment and the click listener, so findView and castView
  // both operate on the same view.
  view = ViewFinder.findView(source, R.id.astro_text, "field 'astroText' and method 'onAstroClick'");
  target.astroText = ViewFinder.castView(view, R.id.astro_text, "field 'astroText'", TextView.class);
  astroTextView = view;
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
  // The checkbox uses castOptionalView rather than findView, and no click listener is attached to
  // it.
  target.notificationCheckbox = ViewFinder.castOptionalView(source, R.id.notification_checkbox, "field 'notificationCheckbox'", CheckBox.class);
 }

 @Override
 @CallSuper
 public void unbind() {
  PushAstroFragment target = this.target;
  // A null target means unbind has already run; a second call throws IllegalStateException instead
  // of touching the view fields, which are null by then.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.astroText = null;
  target.saveButton = null;
  target.timeText = null;
  target.notificationCheckbox = null;

  // The anonymous listeners capture target, so removing them before dropping the views stops the
  // views from keeping the fragment reachable.
  astroTextView.setOnClickListener(null);
  astroTextView = null;
  saveButtonView.setOnClickListener(null);
  saveButtonView = null;
  timeTextView.setOnClickListener(null);
  timeTextView = null;
 }
}
