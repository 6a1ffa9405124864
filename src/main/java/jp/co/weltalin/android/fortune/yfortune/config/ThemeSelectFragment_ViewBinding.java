/*
 * Connects ThemeSelectFragment to its inflated view. The constructor fills themeList and
 * themeSample and routes clicks on select_button to themeDecided, and unbind undoes all of this.
 * unbind may run only once: a second call throws because target has already been cleared.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class ThemeSelectFragment_ViewBinding implements Unbinder {
  private ThemeSelectFragment target;

  private View selectButtonView;

  @UiThread
  public ThemeSelectFragment_ViewBinding(final ThemeSelectFragment fragment, View source) {
    this.target = fragment;

    fragment.themeList = ViewFinder.findRequiredViewAsType(source, R.id.theme_list, "field 'themeList'",
        RadioGroup.class);
    fragment.themeSample = ViewFinder.findRequiredViewAsType(source, R.id.theme_sample, "field 'themeSample'",
        ImageView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.select_button, "method 'themeDecided'");
    this.selectButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps do not run themeDecided twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.themeDecided();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeSelectFragment fragment = this.target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.themeList = null;
    fragment.themeSample = null;

    // Removing the listener stops the button from calling back into the fragment after unbinding.
    this.selectButtonView.setOnClickListener(null);
    this.selectButtonView = null;
  }
}
